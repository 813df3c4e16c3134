/*
 * Callback reporting a new price for the item at a given position.
 */
package ph.norsatra.adapter;

public interface PriceChangeListener {

    void onPriceChanged(int position, double price);
}
