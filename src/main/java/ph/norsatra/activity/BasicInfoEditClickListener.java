/*
 * Opens a TextEditDialog seeded with the current sex field text; the pick comes back through
 * BasicInfoDialogCallback, which reaches the activity through this listener's field.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.views.TextEditDialog;

class BasicInfoEditClickListener implements View.OnClickListener {

	final BasicInformationActivity activity;

	BasicInfoEditClickListener(BasicInformationActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.pickerView = new TextEditDialog(activity, activity.sexInput.getText().toString(), new BasicInfoDialogCallback(this));
	}
}
