/*
 * Adds one wish-list item to the shopping cart; once the server accepts it, WishListDeleteTask is
 * started to drop that item from the wish list. The list is disabled and the loading indicator
 * shown while the request runs. Afterwards the adapter is refreshed and the list re-enabled.
 */
package ph.norsatra.activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class WishListAddToCartTask extends AsyncTask<String, Void, String> {
	final WishListActivity activity;
	/**
	 * Captured in doInBackground and read in onPostExecute to name the wish-list entry that the
	 * follow-up delete removes.
	 */
	private String favoriteId;

	WishListAddToCartTask(WishListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground( String... params) {
		String url = AppConfig.getInstance().addCartUrl;

		// params[0] is the item's position in activity.goods as a decimal string; e.g. "2" adds
		// the third item's default SKU with quantity 1 for the current user.
		String skuId = activity.goods
				.get(Integer.parseInt(params[0])).getDefaultProductSkuId();
		favoriteId = activity.goods
				.get(Integer.parseInt(params[0])).getFavoriteId();
		List<NameValuePair> nvp = new ArrayList<NameValuePair>();
		nvp.add(new BasicNameValuePair("productSkuId", activity.goods
				.get(Integer.parseInt(params[0])).getDefaultProductSkuId()));
		nvp.add(new BasicNameValuePair("quantity", 1 + ""));
		nvp.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));

		return Utils.AsyncHttps(activity, url, nvp);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.listView.setEnabled(false);
		CommonUtils.showLoading(activity.progressBar, true);
	}

	@Override
	protected void onPostExecute( String result) {
		super.onPostExecute(result);
		// Hidden here, the indicator is shown again by WishListDeleteTask when the add succeeds.
		CommonUtils.showLoading(activity.progressBar, false);

		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getString("code").equals("1")) {
				// once added to the cart, the item is removed from the wish list
				new WishListDeleteTask(activity).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, "" + favoriteId);
			} else {
				// On a non-"1" code the server's msg is toasted and the item stays in the wish
				// list; a JSONException is only logged.
				ToastUtils.showToastLong(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The adapter is refreshed only when there are items to show.
		if (activity.goods != null && activity.goods.size() > 0) {
			activity.adapter.notifyDataSetChanged();
		}
		activity.listView.setEnabled(true);
	}
}
