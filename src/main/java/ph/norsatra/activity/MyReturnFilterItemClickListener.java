/*
 * Same selection flow as the order filter, but for MyReturnFilterActivity: the adapter's
 * highlighted position is updated and redrawn, and the filterIds entry at that position becomes
 * selectedFilterId.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

class MyReturnFilterItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final MyReturnFilterActivity activity;

	MyReturnFilterItemClickListener(MyReturnFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.filterAdapter.setSelectedPosition(position);
		activity.filterAdapter.notifyDataSetInvalidated();
		activity.selectedFilterId = activity.filterIds[position];
	}
}
