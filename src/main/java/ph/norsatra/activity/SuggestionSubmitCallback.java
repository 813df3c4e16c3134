/*
 * Receives the reply to the suggestion upload started by SuggestionSubmitTask. On code "1" it
 * toasts success, opens Suggestion_SussActivity with a slide-in transition and finishes the form.
 * Otherwise it toasts the server's msg, or "Failed." when msg is absent.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.content.Intent;

import com.dalvolor.api.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;

class SuggestionSubmitCallback extends ResponseCallback {
	final SuggestionSubmitTask task;

	/**
	 * The suggestion screen is reached through task.listener.activity; the context is given only
	 * to the ResponseCallback base class.
	 */
	SuggestionSubmitCallback(SuggestionSubmitTask task, Context context) {
		super(context);
		this.task = task;
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);

		try {
			JSONObject jsonObject = new JSONObject(response);
			// On any other code, or unparsable JSON, a message is shown; the loading indicator
			// is hidden and the scroll view re-enabled below in every case.
			if (jsonObject.getString("code").equals("1")) {
				ToastUtils.showToastLong("Successed.");
				Intent intent = new Intent(task.listener.activity,
						Suggestion_SussActivity.class);
				task.listener.activity.startActivity(intent);
				task.listener.activity.finish();
				task.listener.activity.overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			} else {
				ToastUtils.showToastLong(jsonObject.optString("msg", "Failed."));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToastLong("Failed.");
		}
		CommonUtils.showLoading(task.listener.activity.progressBar,
				false);
		task.listener.activity.scrollView.setEnabled(true);
	}

}
