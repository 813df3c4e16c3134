/*
 * Caches the views of one cart product row: its price texts, name, properties, count label,
 * thumbnail and action icons.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
    TextView priceText;
    TextView comparePriceText;
    TextView discountText;
    TextView nameText;
    TextView propertiesText;
    TextView countText;
    ImageView thumbnail;
    ImageView wishIcon;
    ImageView reduceIcon;
    ImageView addIcon;
    ImageView removeIcon;
}
