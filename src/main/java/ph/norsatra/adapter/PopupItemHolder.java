/*
 * Caches the title text and divider view of one popup list row.
 */
package ph.norsatra.adapter;

import android.view.View;
import android.widget.TextView;

 class PopupItemHolder {
	TextView titleText;
	View divider;
	final PopupListAdapter adapter;

	PopupItemHolder(PopupListAdapter adapter) {
		this.adapter = adapter;
	}
}
