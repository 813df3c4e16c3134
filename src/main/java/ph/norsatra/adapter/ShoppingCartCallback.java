/*
 * Cart row actions that the adapter reports to its host: removal, price, description and add taps,
 * the price and description taps carrying the row's label, plus edited quantities.
 */
package ph.norsatra.adapter;

import android.widget.EditText;
import android.widget.TextView;

public interface ShoppingCartCallback {

    void onItemRemoved(int position);

    void onPriceClicked(int position, TextView textView);

    void onDescriptionClicked(int position, TextView textView);

    void onQuantityEdited(int position, EditText editText);

    void onItemAdded(int position);
}
