/*
 * Validates the last name confirmed in the dialog and, when it passes, copies it to the activity's
 * field, shows loading and saves the basic information in the background.
 */
package ph.norsatra.activity;

import android.widget.EditText;

import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.InputDialogCallback;

class BasicInfoLastNameInputCallback implements InputDialogCallback {
	final BasicInfoLastNameClickListener clickListener;

	BasicInfoLastNameInputCallback(BasicInfoLastNameClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onConfirm(EditText edit) {
		// Accepted only if the trimmed text passes isNameValid and is 2 to 32 characters long;
		// e.g. a 33-character name fails and only the toast is shown.
		if (Utils.isNameValid(edit.getText().toString().trim())
				&& edit.getText().toString().trim().length() <= 32
				&& edit.getText().toString().trim().length() >= 2) {
			// The untrimmed dialog text is what gets copied, so surrounding spaces reach the
			// field.
			clickListener.activity.lastNameInput.setText(edit.getText());
			clickListener.activity.showLoading();
			new BasicInfoSaveTask(clickListener.activity).execute();
		} else {
			ToastUtils
					.showToastLong("Last Name must be 2 to 32 characters and not contain special characters or number.");
		}
	}
}
