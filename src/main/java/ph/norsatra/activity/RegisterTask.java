/*
 * Sends the registration form to the server on a background thread and, on success, stores the
 * returned session and account data and closes the registration screen. requestRegister collects
 * the trimmed email, names, password (passed through Sha1Util.sha1), referral code and a fixed
 * deviceType into form parameters and posts them to the configured registerUrl. onPostExecute
 * hands the raw reply to handleRegisterResult, which stops the progress animation and treats code
 * "1" as success. Success fills ph.norsatra.manager.AppConfig with token and account fields,
 * resets the cart count, marks the user logged in, sends an analytics event, hides the keyboard,
 * posts "init_chat" on the default EventBus and finishes the activity; any other outcome shows a
 * toast.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.application.AppContext;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.FileLogger;
import ph.norsatra.utils.Sha1Util;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class RegisterTask extends AsyncTask {
	final RegisterActivity activity;

	RegisterTask(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * The varargs are not read; every value comes from the activity's fields.
	 */
	protected String requestRegister(String... params) {
		AppConfig config = AppConfig.getInstance();
		String registerUrl = config.registerUrl;

		List<NameValuePair> postParams = new ArrayList<NameValuePair>();

		String email = activity.emailField.getText().toString().trim();
		postParams.add(new BasicNameValuePair("email", email));

		String firstName = activity.firstNameField.getText().toString().trim();
		postParams.add(new BasicNameValuePair("firstName", firstName));

		String lastName = activity.lastNameField.getText().toString().trim();
		postParams.add(new BasicNameValuePair("lastName", lastName));

		String password = activity.passwordField.getText().toString().trim();
		// Only the value returned by Sha1Util.sha1 is sent; the typed password itself is not
		// added.
		password = Sha1Util.sha1(password);
		postParams.add(new BasicNameValuePair("password", password));

		String referralCode = activity.referralCodeField.getText().toString().trim();
		postParams.add(new BasicNameValuePair("referralCode", referralCode));

		postParams.add(new BasicNameValuePair("deviceType", "2"));

		String strResult = Utils.AsyncHttps(activity, registerUrl, postParams);
		FileLogger.logError("RegisterActivity", "register request finished");
		return strResult;
	}

	/**
	 * With the raw AsyncTask type, parameters and result are plain Objects; the result here is the
	 * reply string from requestRegister.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return requestRegister((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleRegisterResult((String) result);
	}
	protected void handleRegisterResult(String result) {
		// Because the override delegates here, the superclass onPostExecute is invoked from this
		// method.
		super.onPostExecute(result);
		CommonUtils.setAnimationPlaying(activity.progressBar, false);

		try {
			JSONObject json = new JSONObject(result);
			if (json.getString("code").equals("1")) {// request success
				JSONObject body = json.getJSONObject("body");
				String token = body.getString("token");
				ph.norsatra.manager.AppConfig.setToken(token);
				// optString stores an empty string when the reply has no refreshToken instead of
				// throwing.
				ph.norsatra.manager.AppConfig.setRefreshToken(body.optString("refreshToken"));

				String account = body.getString("account");
				// account arrives as a string holding JSON and has to be parsed a second time.
				JSONObject json2 = new JSONObject(account);
				FileLogger.logError("RegisterActivity", "account:" + account + "json=" + json2);
				ph.norsatra.manager.AppConfig.setUserId(json2.getString("appUserId"));

				String firstName = json2.getString("firstName");
				String lastName = json2.getString("lastName");

				ph.norsatra.manager.AppConfig.setUsername(json2.getString("userName"));
				// The display name is the first and last names joined by one space.
				ph.norsatra.manager.AppConfig.setName(firstName + " " + lastName);
				ph.norsatra.manager.AppConfig.setEmail(json2.getString("email"));
				ph.norsatra.manager.AppConfig.setLoginTime(json2.getString("lastLoginTime"));
				ph.norsatra.manager.AppConfig.setUserIconUrl("");
				AppContext.getInstance().setCartCount(0);
				ph.norsatra.manager.AppConfig.setIsLogin(true);

				// google tag
				activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Registered successfully").setAction("Userid:"+json2.getString("appUserId")).build());

				// The keyboard is hidden before finish so it does not stay open over the next
				// screen.
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

				// Subscribers listening for "init_chat" on the default bus react after login state
				// is already set.
				de.greenrobot.event.EventBus.getDefault().post("init_chat");

				activity.finish();
			}else{
				ToastUtils.showToastLong(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToastLong("register failed");
		}
	}
}
