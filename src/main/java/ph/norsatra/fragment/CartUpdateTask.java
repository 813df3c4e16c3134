/*
 * Sends a new count for one cart line to the server and applies the reply to the cart adapter. It
 * takes group index, item index and count as strings. The background step finds the product in
 * fragment.childData and keeps it in fields along with the count. The post-execute step reads
 * those fields to update the adapter. The progress bar runs from pre-execute until the reply has
 * been handled.
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ph.norsatra.entity.CartProducts;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class CartUpdateTask extends AsyncTask {

	CartUpdateTask(CartFragment fragment) {
		this.fragment = fragment;
	}

	protected String requestCartUpdate(String... itemCounts) {

		try {
			// Waits two seconds on the background thread before the request; an interrupt only
			// ends the wait early.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		int position = Integer.parseInt(itemCounts[0]);
		int quantity = Integer.parseInt(itemCounts[1]);
		int count = Integer.parseInt(itemCounts[2]);

		// These fields carry the product and the count to handleUpdateResponse, which runs later
		// on the main thread.
		this.quantity = count;
		// For example, {"2", "0", "5"} picks item 0 of group 2 and asks for a count of 5. A
		// non-numeric argument throws NumberFormatException above.
		product = (CartProducts) fragment.childData.get(position).get(quantity).get("childName");

		String url = AppConfig.getInstance().changeCartProductCountUrl;
		List<NameValuePair> paramsAll = new ArrayList<>();
		// The cart id sent to the server is the fragment's label field.
		paramsAll.add(new BasicNameValuePair("cartId", fragment.label));
		paramsAll.add(new BasicNameValuePair("productSkuId", product.getProductSkuId()));
		paramsAll.add(new BasicNameValuePair("count", count+""));

		String result = Utils.AsyncHttps(fragment.getActivity(), url, paramsAll);
		return result;
	}

	protected void handleUpdateResponse(String result) {
		super.onPostExecute(result);
		try {
			JSONObject json = new JSONObject(result);
			String code = json.getString("code");
			// Code "1" accepts the count as sent. Code "20007" returns the remaining stock in
			// body.stock, and that value replaces the count, so asking for 5 with stock 3 sets 3.
			// Any other code only shows msg.
			if (code.equals("1")){
				fragment.cartAdapter.setProductQuantity(product, quantity);
			}else if (code.equals("20007")){
				int leftQuantity = json.getJSONObject("body").getInt("stock");
				ToastUtils.showToastLong(json.getString("msg"));
				fragment.cartAdapter.setProductQuantity(product, leftQuantity);
			}else {
				ToastUtils.showToastLong(json.getString("msg"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the try block, so the progress bar stops even when the reply cannot be
		// parsed.
		CommonUtils.setAnimationPlaying(fragment.progressBar, false);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		CommonUtils.setAnimationPlaying(fragment.progressBar, true);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// params is cast to String[]; the callers shown pass String arrays.
		return requestCartUpdate((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleUpdateResponse((String) result);
	}

	private int quantity;
	private CartProducts product;

	final CartFragment fragment;
}
