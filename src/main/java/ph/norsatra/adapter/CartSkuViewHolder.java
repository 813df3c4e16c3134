/*
 * Caches the image and four text views of one cart SKU row.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

 class CartSkuViewHolder {
    ImageView imageView;
    TextView nameView;
    TextView priceView;
    TextView qtyView;
    TextView colorSizeView;
}
