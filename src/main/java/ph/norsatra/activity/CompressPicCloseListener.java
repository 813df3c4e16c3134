/*
 * Closes the picture preview screen when its close control is clicked, with no result or
 * animation.
 */
package ph.norsatra.activity;

import android.view.View;

class CompressPicCloseListener implements View.OnClickListener {
	final CompressPicPreviewActivity activity;

	CompressPicCloseListener(CompressPicPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
