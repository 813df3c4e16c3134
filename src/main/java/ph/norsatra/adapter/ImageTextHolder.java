/*
 * Groups a title TextView, a description TextView and an ImageView as package-private fields.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {

  TextView titleView;

  TextView descView;

  ImageView imageView;

}
