/*
 * Caches one home goods cell's image, name, price, list price and discount views.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HomeGoodsViewHolder {
    ImageView image;
    TextView name;
    TextView price;
    TextView listPrice;
    TextView discount;

}
