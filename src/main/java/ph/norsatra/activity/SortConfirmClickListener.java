/*
 * Returns the chosen sortType to the caller with result code 200 and also saves it under "sort" in
 * preferences, so the choice outlasts this screen.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;

import ph.norsatra.utils.PrefsHelper;

class SortConfirmClickListener implements View.OnClickListener {

	final SortChooseActivity activity;

	SortConfirmClickListener(SortChooseActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("sort", activity.sortType);
		PrefsHelper.putString(activity.getApplicationContext(), "sort", activity.sortType);
		activity.setResult(200, data);
		activity.finish();
	}
}
