/*
 * Saves the chosen payment method and installment term, then moves on to order confirmation.
 * doInBackground posts paymentCode and installment from OrderPaymentActivity and keeps the raw
 * reply in responseBody. onPostExecute hides loading, parses that reply and branches on its code.
 * Code "1" opens OrderPlaceActivity, code "20010" shows a confirm dialog, and any other code shows
 * the server's message.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ConfirmDialogBuilder2;

/**
 * Saves the chosen payment method for OrderPaymentActivity.
 */
class PaymentSubmitTask extends AsyncTask<String, Void, String> {

	private String responseBody;
	private final OrderPaymentActivity activity;

	PaymentSubmitTask(OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... strings) {
		AppConfig.getInstance();
		String url = AppConfig.getInstance().savePaymentMethodUrl;
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("paymentMethodId", activity.paymentCode));
		param.add(new BasicNameValuePair("paymentTerm", activity.installment));
		responseBody = Utils.AsyncHttps(activity, url, param);
		return responseBody;
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		CommonUtils.showLoading(activity, false);
		try {
			JSONObject jo = new JSONObject(responseBody);
			// Code "1" stores the reply body in AppContext as the checkout JSON, then replaces
			// this screen with OrderPlaceActivity.
			if (jo.getString("code").equals("1")) {
				AppContext.getInstance().setCheckoutJson(jo.getJSONObject("body").toString());
				Intent mIntent = new Intent(activity, OrderPlaceActivity.class);
				activity.startActivity(mIntent);
				activity.finish();
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else if (jo.getString("code").equals("20010")) {
				// For code "20010", the server message with HTML tags removed is shown in a
				// two-button dialog, and both buttons only close it.
				ConfirmDialogBuilder2 builder = new ConfirmDialogBuilder2(activity);
				builder.setMessage(Utils.delHTMLTag(jo.getString("msg")));
				builder.setPositiveButton("Get it", new PaymentGetItClickListener(this));
				builder.setNegativeButton("取消", new PaymentCancelClickListener(this));
				builder.create().show();
			} else {
				ToastUtils.showToastLong(jo.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
