/*
 * Caches a string row's text view and its check-mark image.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StringViewHolder {
    ImageView image;
    TextView text;
}
