package ph.norsatra.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ph.norsatra.R;
import ph.norsatra.entity.MyDialog;

/**
 * Buttons of the update dialog: confirm opens the app's store page for the update, cancel closes
 * the dialog. A forced update keeps the dialog open.
 */
class DialogConfirmListener implements MyDialog.LeaveMyDialogListener {

	final MainActivity activity;

	DialogConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_confirm) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName())));
			// With needUpdate set, confirm leaves the dialog showing; cancel still dismisses it.
			if (MainActivity.needUpdate) {
				return;
			}
		}
		activity.updateDialog.dismiss();
	}
}
