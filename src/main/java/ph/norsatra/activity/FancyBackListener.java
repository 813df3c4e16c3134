/*
 * Leaves the category screen for MainActivity, finishing this screen, selecting tab 0 in
 * AppContext and sliding out to the right.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;

class FancyBackListener implements View.OnClickListener {
	final FancyActivity activity;

	FancyBackListener(FancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
		AppContext.getInstance().setCurrentTab(0);
		activity.overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);

	}
}
