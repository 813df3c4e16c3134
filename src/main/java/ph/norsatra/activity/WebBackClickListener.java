/*
 * Closes the settings web screen on click and plays the slide-out-to-right exit animation.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

class WebBackClickListener implements View.OnClickListener {

	final SettingWebviewActivity activity;

	WebBackClickListener(SettingWebviewActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
