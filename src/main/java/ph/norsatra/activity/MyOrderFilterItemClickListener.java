/*
 * Marks a tapped filter row as selected in MyOrderFilterActivity. The adapter redraws with the new
 * highlight, the separate "all" check icon is hidden, and the matching filterIds entry becomes
 * selectedFilterId.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

class MyOrderFilterItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final MyOrderFilterActivity activity;

	MyOrderFilterItemClickListener(MyOrderFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.filterAdapter.setSelectedPosition(position);
		activity.filterAdapter.notifyDataSetInvalidated();
		activity.allChooseIcon.setVisibility(View.GONE);
		// filterIds is indexed by list position, so it needs one entry per row.
		activity.selectedFilterId = activity.filterIds[position];
	}
}
