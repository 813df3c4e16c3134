/*
 * Opens an input dialog keyed by AppConfig.phoneNumberKey, titled Telephone Number and prefilled
 * with the current telephone text; confirming it hands the entry to BasicInfoPhoneInputCallback
 * for checking and saving.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.utils.AppConfig;
import ph.norsatra.views.InputDialog;

class BasicInfoPhoneClickListener implements View.OnClickListener {
	final BasicInformationActivity activity;

	BasicInfoPhoneClickListener(BasicInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup = new InputDialog(activity,
				AppConfig.phoneNumberKey, "Telephone Number",
				activity.telephoneInput.getText().toString(), new BasicInfoPhoneInputCallback(this));
	}

}
