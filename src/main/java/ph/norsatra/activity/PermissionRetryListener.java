/*
 * Dialog button handler that makes PermissionsActivity run its permission request again.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class PermissionRetryListener implements DialogInterface.OnClickListener {
	final PermissionsActivity activity;
 	PermissionRetryListener(PermissionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestPermissions();
	}
}
