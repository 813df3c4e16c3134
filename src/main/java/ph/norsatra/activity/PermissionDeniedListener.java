/*
 * Dialog button handler that ends PermissionsActivity with result code 1, which goes back to the
 * screen that started it.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class PermissionDeniedListener implements DialogInterface.OnClickListener {
	final PermissionsActivity activity;
 	PermissionDeniedListener(PermissionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setResult(1);
		activity.finish();
	}
}
