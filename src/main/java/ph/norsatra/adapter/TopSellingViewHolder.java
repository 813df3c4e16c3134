/*
 * Caches one top-selling row's image, name, price, list price and discount views.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TopSellingViewHolder {
    ImageView image;
    TextView name;
    TextView price;
    TextView listPrice;
    TextView discount;
}
