/*
 * Caches the name, price, color-size and image views for GoodsAdapter2 rows.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CartItemViewHolder {

  TextView nameView;
  TextView priceView;
  TextView colorSizeView;
  ImageView imageView;
}
