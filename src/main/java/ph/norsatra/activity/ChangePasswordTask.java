/*
 * Sends a password change request off the main thread and reacts to the server's JSON reply on it.
 * doInBackground delegates to requestChangePassword, which posts the user id and both passwords.
 * onPostExecute delegates to handleResponse, which shows a toast and, on success, closes the
 * activity and hides the keyboard.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.Sha1Util;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class ChangePasswordTask extends AsyncTask<String, Void, String> {
	final ChangePasswordActivity activity;

	ChangePasswordTask(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	protected String requestChangePassword(String... params) {
		String url = AppConfig.getInstance().changePasswordUrl;
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // The user id comes from the manager AppConfig, a different class from the utils AppConfig
        // that supplies the URL.
        pairs.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
		// Both passwords are trimmed and then hashed with Sha1Util, so only hashed values are
		// posted.
		pairs.add(new BasicNameValuePair("oldPassword", Sha1Util.sha1(activity.oldPasswordEdit
				.getText().toString().trim())));
		pairs.add(new BasicNameValuePair("newPassword", Sha1Util.sha1(activity.newPasswordEdit
				.getText().toString().trim())));
		return Utils.AsyncHttps(activity, url, pairs);
	}

	protected void handleResponse(String result) {
		super.onPostExecute(result);
		// A null reply shows nothing and leaves the screen open.
		if (result != null) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(result);
				// Success is a code equal to the utils AppConfig.DEFAULT_VALUE; any other code
				// shows the server's msg field.
				if (jsonObject.getInt("code") == AppConfig.DEFAULT_VALUE) {
					ToastUtils.showToastLong("Change password success");
					activity.finish();
					InputMethodManager imm = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
							.getWindowToken(), 0);

				} else {
					ToastUtils.showToastLong(jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				// Malformed JSON or a missing field is only logged, with no toast.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected String doInBackground(String... params) {

		return requestChangePassword(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResponse(result);
	}
}
