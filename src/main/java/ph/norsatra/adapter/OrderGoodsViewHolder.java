/*
 * Caches the single image view of one order goods row.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;

class OrderGoodsViewHolder {

  ImageView imageView;
}
