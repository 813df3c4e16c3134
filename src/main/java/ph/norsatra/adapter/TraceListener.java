/*
 * Declares an empty public interface with no methods; TraceAdapter stores one.
 */
package ph.norsatra.adapter;

public interface TraceListener {
}
