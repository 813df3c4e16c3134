/*
 * Sends a gift card number, the usable amount and the usage mode to the gift-certificate endpoint,
 * then rewrites OrderPlaceActivity's price rows from the reply. doInBackground expects three
 * string arguments in that order and keeps the raw reply in responseBody, which onPostExecute
 * parses instead of its own parameter. On code "1" the body's giftCertificatePaidTotal decides the
 * display: zero shows how many certificates are available and "unused", and any other amount is
 * shown as a discount. Other codes show the server's "msg" as a toast.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.Utils;

/**
 * Applies a gift certificate for OrderPlaceActivity.
 */
class GiftCardTask extends AsyncTask<String, Void, String> {

	/**
	 * Raw server reply, written on the worker thread and read back in onPostExecute.
	 */
	private String responseBody;
	private final OrderPlaceActivity activity;

	GiftCardTask(OrderPlaceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... strings) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// All three arguments must be passed; fewer throws ArrayIndexOutOfBoundsException here.
		param.add(new BasicNameValuePair("cardNo", strings[0]));
		param.add(new BasicNameValuePair("canUseGcAmount", strings[1]));
		param.add(new BasicNameValuePair("useGcWay", strings[2]));
		String url = AppConfig.getInstance().saveGiftCertificateUrl;
		responseBody = Utils.AsyncHttps(activity, url, param);
		CommonUtils.showLoading(activity, false);
		return responseBody;
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		CommonUtils.showLoading(activity, false);
		try {
			JSONObject json = new JSONObject(responseBody.toString());
			if (json.getString("code").equals("1")) {
				JSONObject b = json.getJSONObject("body");
				String giftPrice = b.getString("giftCertificatePaidTotal");
				// giftCertificateNo is stored on the activity before the amount is checked, so it
				// is kept whichever branch follows.
				activity.giftCertificateNo = b.getString("giftCertificateNo");
				if (giftPrice.equals("") || giftPrice == null) {
					ToastUtils.showToastLong("please input right gift card");
				} else {
					// A value such as "0.00" parses to 0.0 and takes this branch, which shows the
					// count from promoRuleList rather than a discount.
					if (Double.parseDouble(giftPrice) == 0d) {
						activity.etGiftCard.setText(activity.promoRuleList.length() + " GCs available");
						activity.tvApply.setText("unused");
						activity.tvTotalPrice.setText(MoneyFormat.formatPeso(b.getString("totalAmoutTest")));
						activity.tvBankFeeValue.setText(MoneyFormat.formatPeso(b.getString("tax")));
						activity.tvShippingCost.setText(MoneyFormat.formatPeso(b.getString("shippingCost")));
					} else {
						// A paid total such as "150" is formatted by MoneyFormat and shown with a
						// leading minus, next to the "1 GC selected" label.
						activity.tvApply.setText(
								"-" + MoneyFormat.formatPeso(giftPrice));
						activity.etGiftCard.setText("1 GC selected");
						activity.tvTotalPrice.setText(MoneyFormat.formatPeso(b.getString("totalAmoutTest")));
						activity.tvBankFeeValue.setText(MoneyFormat.formatPeso(b.getString("tax")));
						activity.tvShippingCost.setText(MoneyFormat.formatPeso(b.getString("shippingCost")));
					}
				}
			} else {
				ToastUtils.showToastLong(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
