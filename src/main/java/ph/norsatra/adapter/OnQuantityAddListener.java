/*
 * Callback that receives a row index and a quantity one above its current quantity.
 */
package ph.norsatra.adapter;

public interface OnQuantityAddListener {

	void onQuantityAdd(int index, int quantity);
}
