/*
 * Marker interface: a raw Collection that adds no members of its own.
 */
package ph.norsatra.http.core;

import java.util.Collection;

public interface HttpCollection extends Collection {

}
