/*
 * Posts a product review in the background and reacts to the server reply on the main thread. The
 * request carries the user id and product id, the score set by the rating listener, and the
 * subject and message text fields.
 */
package ph.norsatra.activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class ReviewSubmitTask extends AsyncTask<String, Void, String> {
	final WriteReviewActivity activity;

	ReviewSubmitTask(WriteReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		String url = AppConfig.getInstance().writeReviewUrl;
		List<NameValuePair> value = new ArrayList<NameValuePair>();
		value.add(new BasicNameValuePair("userId", ph.norsatra.manager.AppConfig.getUserId()));
		value.add(new BasicNameValuePair("productId", activity.productId));
		// The integer score is sent as text; e.g. a rating of 4 becomes "4".
		value.add(new BasicNameValuePair("score", activity.score + ""));
		value.add(new BasicNameValuePair("subject", activity.etReviewSubject.getText().toString()));
		value.add(new BasicNameValuePair("message", activity.etReviewContent.getText().toString()));
		// The raw reply is also kept in activity.resultJson besides being returned to
		// onPostExecute.
		activity.resultJson = Utils.AsyncHttps(activity, url, value);
		return activity.resultJson;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute( String result) {
		super.onPostExecute(result);
		try {
			JSONObject json = new JSONObject(result);
			// On code "1" the screen closes and the server's msg is toasted; any other code toasts
			// msg and keeps the screen open.
			if (json.getString("code").equals("1")) {
				activity.finish();
				ToastUtils.showToastLong(json.getString("msg"));
			} else {
				ToastUtils.showToastLong(json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
