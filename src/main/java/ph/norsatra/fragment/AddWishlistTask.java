/*
 * Moves one cart line to the user's wishlist on a background thread and, on success, removes that
 * line from the cart list. The caller passes the group and child indexes as decimal strings.
 * doInBackground parses them, looks up the CartProducts stored under "childName" in the fragment's
 * childData, and posts the user id and SKU id. onPreExecute starts the progress animation, and
 * onPostExecute parses the reply on the main thread. It then either sends the user to login or
 * updates the adapter and shows a toast.
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.activity.LoginActivity;
import ph.norsatra.entity.CartProducts;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.utils.CommonUtils;

class AddWishlistTask extends AsyncTask<String, Integer, String> {
	final CartFragment fragment;
	/**
	 * Set in the background step and read again in onPostExecute, so the removed row is the one
	 * the request was built from.
	 */
	private int groupPosition;
	private int childPosition;

	AddWishlistTask(CartFragment fragment) {
		this.fragment = fragment;
	}

	protected String requestAddWishlist(String... params) {
		String addWishListUrl = AppConfig.getInstance().addWishListUrl;
		// For example execute("1", "0") targets the first product of the second group; non-numeric
		// input throws NumberFormatException.
		groupPosition = Integer.parseInt(params[0]);
		childPosition = Integer.parseInt(params[1]);
		CartProducts mProducts = new CartProducts();
		mProducts = (CartProducts) fragment.childData.get(groupPosition)
				.get(childPosition).get("childName");
		List<NameValuePair> mList_addWishlist = new ArrayList<NameValuePair>();
		mList_addWishlist
				.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
		mList_addWishlist.add(new BasicNameValuePair("productSkuId", mProducts
				.getProductSkuId()));
		String result_addWishlist = Utils.AsyncHttps(fragment.getActivity(),
				addWishListUrl, mList_addWishlist);
		return result_addWishlist;
	}

	protected void handleWishlistResult(String result_addWishlist) {
		super.onPostExecute(result_addWishlist);
		try {
			if (result_addWishlist != null) {
				JSONObject jsonObject_addWishlist = new JSONObject(result_addWishlist);
				// The login flag is checked only after the reply parses; when it is false, the
				// reply's code is ignored and LoginActivity opens with a slide-in transition.
				if (!ph.norsatra.manager.AppConfig.getIsLogin()) {
					Intent intent = new Intent(fragment.getActivity(),
							LoginActivity.class);
					fragment.startActivity(intent);
					fragment.getActivity().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
					ph.norsatra.manager.AppConfig.setIsLogin(false);
				} else {
					if (jsonObject_addWishlist.getString("code").equals("1")) {
						// Passing false removes only this child row, not its whole group.
						fragment.cartAdapter.removeItem(groupPosition, childPosition,
								false);
						ToastUtils.showToastWithDuration(fragment.getResources()
								.getString(R.string.add_wishlist_succeed), 2000);
					} else {
						ToastUtils.showToastLong(jsonObject_addWishlist
								.getString("msg"));
					}
				}
				CommonUtils.setAnimationPlaying(fragment.progressBar, false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    @Override
    protected String doInBackground(String... params) {
       return requestAddWishlist(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleWishlistResult(result);
    }
    
    @Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.setAnimationPlaying(fragment.progressBar, true);
	}

}
