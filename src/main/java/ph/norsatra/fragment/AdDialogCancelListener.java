/*
 * Handles the Cancel button of the home-page ad dialog built by the home data load task by
 * dismissing the dialog.
 */
package ph.norsatra.fragment;

import android.content.DialogInterface;

class AdDialogCancelListener implements DialogInterface.OnClickListener {

	final HomeDataLoadTask task;

	AdDialogCancelListener(HomeDataLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
