/*
 * Marks the tapped row as selected and maps its position to the sort code that
 * SortConfirmClickListener later returns.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener implements AdapterView.OnItemClickListener {

	final SortChooseActivity activity;

	SortItemClickListener(SortChooseActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.sortAdapter.setSelectedPosition(position);
		activity.sortAdapter.notifyDataSetInvalidated();
		// The code is not the position plus one: row 0 gives "2", row 1 gives "1", rows 2 and 3
		// give "3" and "4"; other rows keep the previous code.
		if (position == 0) {
			activity.sortType = "2";
		} else if (position == 1) {
			activity.sortType = "1";
		} else if (position == 2) {
			activity.sortType = "3";
		} else if (position == 3) {
			activity.sortType = "4";
		}
	}
}
