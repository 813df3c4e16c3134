/*
 * Caches the text view of one size option cell.
 */
package ph.norsatra.adapter;

import android.widget.TextView;

class SizeViewHolder {

    TextView text;
}
