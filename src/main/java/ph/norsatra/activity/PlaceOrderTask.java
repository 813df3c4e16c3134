/*
 * Places the order and passes the result to PaymentRedirectTask. doInBackground posts to the
 * place-order endpoint with an empty parameter list and keeps the raw reply in responseBody.
 * onPostExecute treats code "1" as success: it starts the redirect with the body JSON, records
 * body.result as orderResult and sends an analytics event. Code "10001" clears the login flag and
 * opens LoginActivity, "20010" shows a two-button dialog, and any other code shows the server's
 * message.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ConfirmDialogBuilder2;

/**
 * Places the order for OrderPlaceActivity.
 */
class PlaceOrderTask extends AsyncTask<String, Void, String> {

	private String responseBody;
	private final OrderPlaceActivity activity;

	PlaceOrderTask(OrderPlaceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... strings) {
		ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
		String url = ph.norsatra.utils.AppConfig.getInstance().placeOrderUrl;
		responseBody = Utils.AsyncHttps(activity, url, param);
		return responseBody;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(String s) {
		CommonUtils.showLoading(activity, false);
		try {
			JSONObject json = new JSONObject(responseBody);
			if (json.getString("code").equals("1")) {
				// PaymentRedirectTask reads "result" from this body string itself; orderResult is
				// assigned just after, before that task's onPostExecute can run on the main
				// thread.
				new PaymentRedirectTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						json.getJSONObject("body").toString());
				activity.orderResult = json.getJSONObject("body").getString("result");
				Tracker t = AppContext.getInstance().getTracker();
				// The event action joins "OrderId:" with the result value, so a result of 123
				// gives the action "OrderId:123".
				t.send(new HitBuilders.EventBuilder().setCategory("Place an order")
						.setAction("OrderId:" + activity.orderResult).build());
			} else if (json.getString("code").equals("10001")) {
				AppConfig.setIsLogin(false);
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(loginIntent);
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else if (json.getString("code").equals("20010")) {
				ConfirmDialogBuilder2 builder = new ConfirmDialogBuilder2(activity);
				builder.setMessage(Utils.delHTMLTag(json.getString("msg")));
				builder.setPositiveButton("Get it", new PlaceOrderGetItClickListener(this));
				builder.setNegativeButton("取消", new PlaceOrderCancelClickListener(this));
				builder.create().show();
			} else {
				ToastUtils.showToastLong(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.onPostExecute(s);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoading(activity, false);
	}

}
