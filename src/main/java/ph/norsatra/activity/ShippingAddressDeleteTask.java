/*
 * Deletes one address by id on a background thread and, when the reply code matches, reloads the
 * list through ShippingAddressLoadTask. Unlike the default task, it sends no user id, shows no
 * spinner and shows no message on failure.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.Utils;

class ShippingAddressDeleteTask extends AsyncTask {

	final ShippingAddressActivity activity;

	ShippingAddressDeleteTask(ShippingAddressActivity a) {
		activity = a;
	}

	protected String requestDeleteAddress(String... params) {
		String url = AppConfig.getInstance().deleteShippingAddressUrl;
		List nameValuePairs = new ArrayList();
		// params[0] is the id handed over by ShippingAddressDeleteListener.
		nameValuePairs.add(new BasicNameValuePair("addressId", params[0]));
		return Utils.AsyncHttps(activity, url, nameValuePairs);
	}

	protected void handleDeleteResult(String result) {
		super.onPostExecute(result);
		try {
			JSONObject obj = new JSONObject(result);
			// Compares code as an int against AppConfig.DEFAULT_VALUE, while the load task compares
			// the string "1". Other codes change nothing on screen.
			if (obj.getInt("code") == AppConfig.DEFAULT_VALUE) {
				new ShippingAddressLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return requestDeleteAddress((String[]) objects);
	}

	@Override
	protected void onPostExecute(Object s) {
		handleDeleteResult((String) s);
	}
}
