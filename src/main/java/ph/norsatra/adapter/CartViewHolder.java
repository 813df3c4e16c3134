/*
 * Holds one cart row's checkbox and name, price and old-price texts, together with the
 * CartExpandableAdapter that created the row.
 */
package ph.norsatra.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CartViewHolder {

    final CartExpandableAdapter item;

    CartViewHolder(CartExpandableAdapter item) {
        this.item = item;
    }

    CheckBox selectBox;
    TextView nameText;
    TextView priceText;
    TextView oldPriceText;
}
