/*
 * Holds a single ImageView reference and contains no logic.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;

class ImageHolder{
	ImageView image;
}
