/*
 * Adds the selected product SKU to the user's wish list in the background and updates the details
 * screen. The request sends the shared user id together with activity.selectedOption, which
 * GoodsDetailsLoadTask sets to the default SKU. On code "1" the wish icon switches to the wish_no
 * drawable, and otherwise the server message is toasted. onPreExecute starts the progress
 * animation before the request.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class WishStatusTask extends AsyncTask<String, Integer, String> {

    final GoodsDetailsActivity activity;

	WishStatusTask ( GoodsDetailsActivity goodsdetailsactivity) {
		activity = goodsdetailsactivity;
	}

	/**
	 * Runs on the worker thread and ignores its params. The SKU id comes from the activity's
	 * current selectedOption at the time the task runs.
	 */
	protected String fetchWishStatus(String... params) {    	
		String url = AppConfig.getInstance().addWishListUrl;
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
	  	parameters.add(new BasicNameValuePair("appUserId",ph.norsatra.manager.AppConfig.getUserId()));
	  	parameters.add(new BasicNameValuePair("productSkuId",activity.selectedOption));
       return Utils.AsyncHttps(activity, url, parameters);
	}

	protected void applyWishStatus(String result) {
		super.onPostExecute(result);
		try {
			if(result != "") {
				JSONObject jo = new JSONObject(result);
				if (jo.getString("code").equals(
						"1")) {
					// wish_no is the same drawable GoodsDetailsLoadTask shows when hasFavorited is
					// true, so the icon matches a freshly loaded favourite.
					activity.wishIcon.setImageResource(R.drawable.wish_no);
				} else {
					// Any code other than "1" leaves the icon unchanged and shows the server's msg
					// as a long toast.
					ToastUtils.showToastLong(jo.getString("msg"));
				}
			}
			CommonUtils.setAnimationPlaying(activity.productProgressBar,
					false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(String... params) {		
		return fetchWishStatus(params);
	}

	@Override
	protected void onPostExecute(String result) {
		applyWishStatus(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Shares productProgressBar with GoodsDetailsLoadTask, so whichever task stops it last
		// decides its state.
		CommonUtils.setAnimationPlaying(activity.productProgressBar, true);
	}
}
