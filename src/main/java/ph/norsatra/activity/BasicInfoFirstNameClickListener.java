/*
 * Opens an input dialog of type "name", titled First Name and prefilled with the current
 * first-name text; confirming it hands the entry to BasicInfoFirstNameInputCallback, which
 * validates and saves it.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.views.InputDialog;

class BasicInfoFirstNameClickListener implements View.OnClickListener {
	final BasicInformationActivity activity;

	BasicInfoFirstNameClickListener(BasicInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup = new InputDialog(activity, "name",
				"First Name", activity.firstNameInput.getText()
						.toString(), new BasicInfoFirstNameInputCallback(this));

	}
}
