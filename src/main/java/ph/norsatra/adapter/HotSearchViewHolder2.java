/*
 * Holds the single text view of a search history row for reuse.
 */
package ph.norsatra.adapter;

import android.widget.TextView;

class HotSearchViewHolder2 {
    TextView nameView;
}
