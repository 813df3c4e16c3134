/*
 * Deletes one cart line, or every line of one group, from the server cart and, on success, removes
 * the same rows from the cart adapter. The caller passes the group index, the child index and a
 * "true"/"false" whole-group flag as strings. The background step turns the selected products into
 * a JSON array of productSkuId objects and posts it with the cart id from fragment.label. The
 * main-thread step stops the progress animation before parsing, so it stops even when the reply
 * cannot be read.
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.entity.CartProducts;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.utils.CommonUtils;

class DeleteCartTask extends AsyncTask<String, Integer, String> {
	final CartFragment fragment;
	private int groupPosition;
	private int childPosition;
	/**
	 * Parsed with Boolean.parseBoolean, so any text other than "true" (ignoring case) means a
	 * single row.
	 */
	private boolean wholeGroup;

	DeleteCartTask(CartFragment fragment) {
		this.fragment = fragment;
	}

	private List<CartProducts> products;
	String productSkuIds = "";

	protected String requestDelete(String... params) {
		groupPosition = Integer.parseInt(params[0]);
		childPosition = Integer.parseInt(params[1]);
		wholeGroup = Boolean.parseBoolean(params[2]);
		try {
			List<JSONObject> mList = new ArrayList<JSONObject>();
			products = new ArrayList<CartProducts>();
			// For example, a group holding two products yields
			// [{"productSkuId":"A"},{"productSkuId":"B"}], where A and B are their SKU ids.
			if (wholeGroup) {
				for (int i = 0; i < fragment.childData.get(groupPosition)
						.size(); i++) {
					CartProducts mProducts = new CartProducts();
					mProducts = (CartProducts) fragment.childData
							.get(groupPosition).get(i).get("childName");
					JSONObject obj = new JSONObject();
					obj.put("productSkuId", mProducts.getProductSkuId());
					mList.add(obj);
				}
			} else {
				CartProducts mProducts = new CartProducts();
				mProducts = (CartProducts) fragment.childData
						.get(groupPosition).get(childPosition).get("childName");
				JSONObject obj = new JSONObject();
				obj.put("productSkuId", mProducts.getProductSkuId());
				mList.add(obj);
			}
			// If building the list throws, the exception is only logged and the request still goes
			// out with productSkuIds as it stood.
			productSkuIds = mList.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String deleteCartProductUrl = AppConfig.getInstance().deleteCartProductUrl;
		List<NameValuePair> mList_delCart = new ArrayList<NameValuePair>();
		mList_delCart.add(new BasicNameValuePair("cartId", fragment.label));
		mList_delCart.add(new BasicNameValuePair("productSkuIds",
				productSkuIds));
		String result_delCart = Utils.AsyncHttps(fragment.getActivity(),
				deleteCartProductUrl, mList_delCart);
		return result_delCart;
	}

	protected void handleDeleteResult(String result_delCart) {
		super.onPostExecute(result_delCart);

		CommonUtils.setAnimationPlaying(fragment.progressBar, false);
		try {
			JSONObject jsonObject_delCart = new JSONObject(result_delCart);
			if (jsonObject_delCart.getString("code").equals("1")) {
				if (wholeGroup) {
					// For a whole-group delete the child index sent is 0, and the flag tells
					// removeItem which case applies.
					fragment.cartAdapter.removeItem(groupPosition, 0,
							wholeGroup);
				} else {
					fragment.cartAdapter.removeItem(groupPosition,
							childPosition, wholeGroup);
				}
			} else {
				ToastUtils.showToastLong(jsonObject_delCart.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return requestDelete(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleDeleteResult(result);

	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.setAnimationPlaying(fragment.progressBar, true);
	}

}
