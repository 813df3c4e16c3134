/*
 * Callback reporting a new quantity for the item at a given position.
 */
package ph.norsatra.adapter;

public interface QuantityChangeListener {

    void onQuantityChanged(int position, int quantity);
}
