/*
 * Caches the image view of one color option cell.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;

class ColorViewHolder {

    ImageView image;

}
