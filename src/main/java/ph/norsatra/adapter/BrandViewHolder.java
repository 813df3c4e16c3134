/*
 * Caches a row's ImageView so BrandImageAdapter can rebind it without lookups.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;

class BrandViewHolder {

  ImageView imageView;
}
