/*
 * Checks the telephone number confirmed in the dialog. A number rejected by Utils.isPhoneNumber
 * shows a toast and changes nothing; otherwise it is copied to the activity and the basic
 * information is saved in the background.
 */
package ph.norsatra.activity;

import android.widget.EditText;

import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.InputDialogCallback;

class BasicInfoPhoneInputCallback implements InputDialogCallback {
	final BasicInfoPhoneClickListener clickListener;

	BasicInfoPhoneInputCallback(BasicInfoPhoneClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onConfirm(EditText edit) {
		// Only the check uses the trimmed text; the untrimmed text is what gets copied to the
		// field.
		if (!Utils.isPhoneNumber(edit.getText().toString().trim())) {
			ToastUtils.showToastLong("Invalidated Phone Number");
		} else {
			clickListener.activity.telephoneInput.setText(edit.getText());
			clickListener.activity.showLoading();
			new BasicInfoSaveTask(clickListener.activity).execute();
		}
	}
}
