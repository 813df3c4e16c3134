/*
 * Handles the ad dialog's positive button, which the home data load task gives an empty label, by
 * dismissing the dialog.
 */
package ph.norsatra.fragment;

import android.content.DialogInterface;

class AdDialogCloseListener implements DialogInterface.OnClickListener {

	final HomeDataLoadTask task;

	AdDialogCloseListener(HomeDataLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
