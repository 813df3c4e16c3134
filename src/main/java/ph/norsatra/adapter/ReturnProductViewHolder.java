/*
 * Caches the picture and four text views of one returned product row.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

 class ReturnProductViewHolder {
	ImageView picture;
	TextView nameText;
	TextView priceText;
	TextView qtyText;
	TextView colorSizeText;
}
