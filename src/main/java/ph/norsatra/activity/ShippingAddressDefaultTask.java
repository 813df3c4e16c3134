/*
 * Asks the server to make one address the user's default, then reloads the list on success.
 * doInBackground posts the user id and the address id to the default-address URL; onPostExecute
 * parses the reply on the UI thread, starts ShippingAddressLoadTask or toasts msg, and hides the
 * spinner shown in onPreExecute.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class ShippingAddressDefaultTask extends AsyncTask {

	final ShippingAddressActivity activity;

	ShippingAddressDefaultTask(ShippingAddressActivity a) {
		activity = a;
	}

	protected String requestSetDefaultAddress(String... params) {
		String url = AppConfig.getInstance().setDefaultShippingAddressUrl;
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("appuserId", ph.norsatra.manager.AppConfig.getUserId()));
		// params[0] is the address id passed by ShippingAddressDefaultListener; any further values
		// are ignored.
		nameValuePairs.add(new BasicNameValuePair("addressId", params[0]));
		return Utils.AsyncHttps(activity, url, nameValuePairs);
	}

	protected void handleSetDefaultResult(String result) {
		super.onPostExecute(result);
		try {
			JSONObject obj = new JSONObject(result);
			// An int comparison against AppConfig.DEFAULT_VALUE. Success starts a reload, and other
			// codes show the server's msg.
			if (obj.getInt("code") == AppConfig.DEFAULT_VALUE) {
				new ShippingAddressLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			} else {
				ToastUtils.showToastLong(obj.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after the try, so the spinner is hidden even when the reply fails to parse; on
		// success the load task shows it again in its own onPreExecute.
		CommonUtils.showLoading(activity.progressBar, false);
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return requestSetDefaultAddress((String[]) objects);
	}

	@Override
	protected void onPostExecute(Object s) {
		handleSetDefaultResult((String) s);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoading(activity.progressBar, true);
	}
}
