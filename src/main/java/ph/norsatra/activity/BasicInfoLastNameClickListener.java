/*
 * Opens an input dialog of type "name", titled Last Name and prefilled with the current last-name
 * text; confirming it hands the entry to BasicInfoLastNameInputCallback, which validates and saves
 * it.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.views.InputDialog;

class BasicInfoLastNameClickListener implements View.OnClickListener {
	final BasicInformationActivity activity;

	BasicInfoLastNameClickListener(BasicInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup = new InputDialog(activity, "name",
				"Last Name", activity.lastNameInput.getText()
						.toString(), new BasicInfoLastNameInputCallback(this));

	}
}
