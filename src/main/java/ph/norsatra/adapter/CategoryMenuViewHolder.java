/*
 * Caches the icon and name views of one category menu row.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryMenuViewHolder {
    ImageView image;

    TextView text;
}
