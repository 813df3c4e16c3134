/*
 * After an order is placed, fetches its checkout result and sends the user to the next screen.
 * doInBackground reads the order number from the "result" field of the JSON string passed as its
 * only argument and posts it to the checkout-success endpoint. onPostExecute branches on the
 * activity's checkoutInfo. The "ipay88" gateway opens OrderIPayWebviewActivity without reading the
 * reply, any other gateway code opens OrderPayWebviewActivity with the reply body, and no gateway
 * code opens Cod_SussActivity with the order number and email. Both gateway paths first reset the
 * cart count, clear the goods list and set the cart-cleared and order-placed flags.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

/**
 * Post-order redirect: fetch checkout success info and navigate to payment/result page.
 */
class PaymentRedirectTask extends AsyncTask<String, Void, String> {

	private String responseBody;
	/**
	 * Order number taken from the task argument; it stays null if that JSON has no "result" field.
	 */
	private String orderNo;
	private final OrderPlaceActivity activity;

	PaymentRedirectTask(OrderPlaceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... strings) {
		try {
			JSONObject jsonObject = new JSONObject(strings[0].toString());
			orderNo = jsonObject.getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		String url = ph.norsatra.utils.AppConfig.getInstance().checkoutSuccessUrl;
		param.add(new BasicNameValuePair("orderNo", orderNo));
		responseBody = Utils.AsyncHttps(activity, url, param);
		return responseBody;
	}

	@Override
	protected void onPostExecute(String s) {
		try {
			// checkoutInfo is parsed before any check, so invalid JSON there goes straight to the
			// catch, which only hides the loading indicator.
			JSONObject obj1 = new JSONObject(activity.checkoutInfo.toString());
			// The substring test comes before getString, which throws when the key is absent.
			if (activity.checkoutInfo.contains("paymentGatewayCode")
					&& obj1.getString("paymentGatewayCode").equals("ipay88")) {
				CommonUtils.showLoading(activity, false);
				AppConfig.setCartNum("0");
				AppContext.getInstance();
				AppContext.getGoodsList().clear();
				AppContext.getInstance().setCartCleared(true);
				AppContext.getInstance().setOrderPlaced(true);
				Intent webviewIntent = new Intent(activity, OrderIPayWebviewActivity.class);
				// PlaceOrderTask assigns orderResult right after starting this task, and
				// onPostExecute runs later on the same main thread, so the value is already set
				// here.
				webviewIntent.putExtra("placeOrderNo", activity.orderResult);
				activity.startActivity(webviewIntent);
				activity.finish();
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else {
				JSONObject json = new JSONObject(s);
				if (json.getString("code").equals("1")) {
					// A reply with code "1" but no gateway code in checkoutInfo goes to the
					// cash-on-delivery success screen instead of a webview.
					if (activity.checkoutInfo.contains("paymentGatewayCode")) {
						CommonUtils.showLoading(activity, false);
						AppConfig.setCartNum("0");
						AppContext.getInstance();
						AppContext.getGoodsList().clear();
						AppContext.getInstance().setCartCleared(true);
						AppContext.getInstance().setOrderPlaced(true);
						// The whole body is serialized again and passed as "webViewMsg" for the
						// webview screen.
						JSONObject objChild = new JSONObject(json.getString("body"));
						String webViewMsg = objChild.toString();
						Intent intent3 = new Intent(activity, OrderPayWebviewActivity.class);
						intent3.putExtra("webViewMsg", webViewMsg);
						activity.startActivity(intent3);
						activity.finish();
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					} else {
						JSONObject body = new JSONObject(s).getJSONObject("body");
						String placeOrderNo = body.getString("orderNo");
						String email = body.getString("email");
						Intent sussIntent = new Intent(activity, Cod_SussActivity.class);
						sussIntent.putExtra("orderNo", placeOrderNo);
						sussIntent.putExtra("email", email);
						activity.startActivity(sussIntent);
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				} else {
					ToastUtils.showToastLong(json.getString("msg"));
				}
				// Outside the ipay88 branch, the activity finishes on both success and error
				// codes, so an error toast appears as the screen closes.
				CommonUtils.showLoading(activity, false);
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.showLoading(activity, false);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Shows loading before the request; each branch of onPostExecute hides it again.
		CommonUtils.showLoading(activity, true);
	}
}
