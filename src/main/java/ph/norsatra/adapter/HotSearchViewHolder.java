/*
 * Caches the single text view of one hot search row.
 */
package ph.norsatra.adapter;

import android.widget.TextView;

class HotSearchViewHolder {

    TextView text;
}
