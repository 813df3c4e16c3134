/*
 * Opens SearchActivity from the category screen with a slide-in from the right; this screen stays
 * open beneath it.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;

import ph.norsatra.R;

class FancySearchListener implements View.OnClickListener {
	final FancyActivity activity;

	FancySearchListener(FancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		intent.setClass(activity, SearchActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
