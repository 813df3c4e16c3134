/*
 * Callable base type with a package-visible parameter array for subclasses to use in call().
 */
package ph.norsatra.http.core;

import java.util.concurrent.Callable;

abstract class ParamsCallable<Params, Result> implements Callable<Result> {
	Params[] params;

}
