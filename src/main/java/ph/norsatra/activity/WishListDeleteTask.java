/*
 * Deletes a wish-list entry on the server by favoriteId and, on success, updates the local list.
 * The list is disabled and the loading indicator shown during the request. Both are restored as
 * soon as onPostExecute runs, before the reply is parsed.
 */
package ph.norsatra.activity;

import android.view.View;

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

class WishListDeleteTask extends AsyncTask<String, Void, String> {
	final WishListActivity activity;

	WishListDeleteTask(WishListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground( String... params) {
		String url = AppConfig.getInstance().deleteWishListUrl;
		List<NameValuePair> nvp = new ArrayList<NameValuePair>();
		// params[0] is the favoriteId; WishListAddToCartTask passes it after a successful add to
		// cart.
		nvp.add(new BasicNameValuePair("favoriteId", params[0]));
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
		activity.listView.setEnabled(true);
		CommonUtils.showLoading(activity.progressBar, false);
		try {
			JSONObject jsonObject = new JSONObject(result);
			// On code "1" the server's msg is toasted and the local removal is keyed on
			// activity.clickPosition, so that must point at the deleted item when this task
			// completes.
			if (jsonObject.getString("code").equals("1")) {
				ToastUtils.showToastLong(jsonObject.getString("msg"));

				if (activity.goods != null && activity.goods.size() > 0) {

				}

				activity.goods.remove(activity.goods
						.remove(activity.clickPosition));
				activity.adapter.notifyDataSetChanged();

				// When no items are left, the list is hidden and the empty view is shown.
				if (activity.goods.size() == 0) {
					activity.listView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				// Any other code toasts the server's msg and leaves the local list unchanged.
				ToastUtils.showToastLong(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Unparsable JSON is logged and reported to the user as "delete failed".
			ToastUtils.showToastLong("delete failed");
		}

	}
}
