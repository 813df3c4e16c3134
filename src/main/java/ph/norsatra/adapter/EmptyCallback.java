/*
 * Declares no methods, so implementing it adds no behavior or contract.
 */
package ph.norsatra.adapter;

public interface EmptyCallback {
}
