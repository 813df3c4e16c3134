/*
 * Caches the image, name and price views of one goods row.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsItemHolder {
	ImageView image;
	TextView name;
	TextView price;

}
