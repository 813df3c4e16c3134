/*
 * Caches the filter name text and the check mark image of one row.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderFilterViewHolder {

  TextView nameView;
  ImageView checkView;
}
