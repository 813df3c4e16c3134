/*
 * Pairs a region row's text view with the RegionAdapter that built the row.
 */
package ph.norsatra.adapter;

import android.widget.TextView;

public class RegionViewHolder {
    public TextView itemText;
    final RegionAdapter adapter;

    public RegionViewHolder(RegionAdapter adapter) {
        this.adapter = adapter;
    }
}
