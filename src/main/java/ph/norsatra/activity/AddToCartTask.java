/*
 * Posts the selected SKU and quantity to the add-to-cart endpoint. On success it raises the
 * locally stored cart count and closes the options screen. onPreExecute shows the progress bar,
 * doInBackground builds the form fields on a worker thread, and onPostExecute hides the bar and
 * reads the JSON reply. The quantity field is set in the background and read back on the main
 * thread, so the two steps depend on that order.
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

/**
 * 说明:添加到购物车
 */
class AddToCartTask extends AsyncTask<String, Void, String> {


	final GoodsOptionsActivity activity;

	AddToCartTask(GoodsOptionsActivity activity) {
		this.activity = activity;
	}

	private String quantity;

	@Override
    protected String doInBackground(String... params) {
		String url = AppConfig.getInstance().addCartUrl;
		final List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
		nvps.add(new BasicNameValuePair("productSkuId", activity.selectedColorKey));
		quantity = activity.countText.getText().toString().trim();
		// An empty count field is sent as 1, and that same value later drives the cart-count
		// update.
		if (quantity.equals("")) {
			quantity = "1";
		}
		nvps.add(new BasicNameValuePair("quantity",quantity));
		// The user id is added only when one is stored, so a guest request carries just the SKU id
		// and quantity.
		if (!ph.norsatra.manager.AppConfig.getUserId().equals("")) {
			nvps.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
		}
        return Utils.AsyncHttps(activity,url, nvps);
     }

	@Override
    protected void onPostExecute(String result) {
                super.onPostExecute(result);
                //获取json对象
                 CommonUtils.showLoading(activity.progressBar, false);

           		JSONObject response;
            	try {
					response = new JSONObject(result);
					int code = response.getInt("code");
					// Any code other than AppConfig.DEFAULT_VALUE counts as a failure and shows
					// the server's msg text.
					if (code != AppConfig.DEFAULT_VALUE) {
			                	 ToastUtils.showToastLong(response.getString("msg"));
		                 } else {
			                 if (result != null) {
				                // Adds the requested quantity to the stored cart number: a stored
				                // "3" plus quantity "2" saves "5". Both strings must parse as
				                // integers.
				                int cartTotal = Integer.parseInt(ph.norsatra.manager.AppConfig.getCartNum()) + Integer.parseInt(quantity);
								ph.norsatra.manager.AppConfig.setCartNum(String.valueOf(cartTotal));
				                activity.exitWithAnimation();
			                 }

					 }
				} catch (JSONException e) {
					e.printStackTrace();
				}
     }

 	@Override
         protected void onPreExecute() {
             super.onPreExecute();
             CommonUtils.showLoading(activity.progressBar, true);
         }
 }
