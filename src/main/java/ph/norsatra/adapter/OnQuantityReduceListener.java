/*
 * Callback that receives a row index and the requested lower return quantity.
 */
package ph.norsatra.adapter;

public interface OnQuantityReduceListener {

	void onQuantityReduce(int index, int quantity);
}
