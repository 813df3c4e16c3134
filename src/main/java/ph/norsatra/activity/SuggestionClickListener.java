/*
 * Handles clicks on the suggestion screen. Submit validates the form, gathers the attached
 * pictures and form fields, and uploads them on a new thread. The type label opens the
 * feedback-type drop-down.
 */
package ph.norsatra.activity;

import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;

class SuggestionClickListener implements View.OnClickListener {
	final SuggestionActivity activity;

	SuggestionClickListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			if (activity.validateInput()) {

				List<File> files = new ArrayList<File>();
				String[] keys = new String[5];
				File[] fs = new File[5];
				// Exactly five picture slots are read, so picPaths must hold at least five
				// entries, with an empty string marking an unused slot; e.g. ["a.jpg", "", "", "",
				// ""] attaches one file.
				for (int i = 0; i < 5; i++) {
					if (!activity.picPaths.get(i).equals("")) {
						files.add(new File(activity.picPaths.get(i).toString()));
						keys[i] = "files";
						fs[i] = new File(activity.picPaths.get(i).toString());
					}
				}
				HashMap params = new HashMap();
				params.put("customerEmail", activity.emailEdit.getText()
						.toString().trim());
				params.put("suggestion", activity.contentEdit.getText()
						.toString());
				params.put("suggestionType", activity.suggestionType);
				params.put("userId", ph.norsatra.manager.AppConfig.getUserId());
				AppConfig.getInstance();
				// osType is always sent as "2"; the device id goes as appKey and the stored token
				// as token.
				params.put("osType", "2");
				params.put("appKey", Utils.getDeviceId(activity));
				params.put("token", ph.norsatra.manager.AppConfig.getToken());
				// The loading indicator stays up and scrolling stays disabled until
				// SuggestionSubmitCallback.onSuccess restores both.
				CommonUtils.showLoading(activity.progressBar, true);
				activity.scrollView.setEnabled(false);
				new Thread(new SuggestionSubmitTask(this, params, files))
						.start();
			}
			break;

		case R.id.tv_type_choose:
			// The picker is shown only after feedback types have loaded, with its width matched to
			// the label so it drops down flush beneath it.
			if (activity.feedbackTypes != null) {
				activity.typePicker.setWidth(activity.typeTextView.getWidth());
				activity.typePicker.showAsDropDown(activity.typeTextView);
			}
			break;
		}
	}
}
