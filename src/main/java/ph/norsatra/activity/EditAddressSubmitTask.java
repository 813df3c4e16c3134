/*
 * Posts the edited address as one JSON string built by the activity, logs the raw reply and
 * handles it on the main thread. A code equal to "1" counts as success: a toast appears, then the
 * activity closes. Any other code shows the server's msg, and a null or unparsable reply shows a
 * failure toast.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.FileLogger;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class EditAddressSubmitTask extends AsyncTask<String, Void, String> {
	final EditAddressActivity activity;

	EditAddressSubmitTask(EditAddressActivity activity) {
		this.activity = activity;
	}

	protected String submitAddress(String... params) {
		String url = AppConfig.getInstance().saveShippingAddressUrl;
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("jsonAddress", activity.buildAddressJson()));
		String strResult = Utils.AsyncHttps(activity, url, pairs);
		FileLogger.logError("EditAddressActivity", "strResult=" + strResult);
		return strResult;
	}

	protected void handleSubmitResult(String result) {
		super.onPostExecute(result);
		// Each branch, including the catch, dismisses the loading dialog opened by
		// EditAddressSaveListener, so it closes however the request ends.
		try {
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				// The code is read with getString, which also turns a numeric 1 in the JSON into
				// "1".
				if (jsonObject.getString("code").equals("1")) {
					ToastUtils.showToastLong("Update address success");
					activity.finish();
					activity.overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
					activity.loadingDialog.dismiss();
				} else {
					ToastUtils.showToastLong(jsonObject.getString("msg"));
					activity.loadingDialog.dismiss();
				}
			} else {
				ToastUtils.showToastLong("Update address failed");
				activity.loadingDialog.dismiss();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToastLong("Update address failed");
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	protected String doInBackground(String... params) {

		return submitAddress(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleSubmitResult(result);
	}
}
