/*
 * Caches a sorted row's letter header view and brand title view.
 */
package ph.norsatra.adapter;

import android.widget.TextView;

final class SortViewHolder {
    TextView catalogText;
    TextView titleText;
}
