/*
 * Single-method callback: implementers receive onComplete, with no arguments, when the caller
 * signals completion.
 */
package ph.norsatra.callback;

public interface GoodsLoadListener {

	void onComplete();
}
