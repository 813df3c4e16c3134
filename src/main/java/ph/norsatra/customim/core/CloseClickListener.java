/*
 * Click handler that finishes the BigImgActivity it was built with, whichever view is clicked.
 */
package ph.norsatra.customim.core;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final BigImgActivity activity;
	CloseClickListener(BigImgActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
