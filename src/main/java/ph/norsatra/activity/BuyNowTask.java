/*
 * Sends the selected SKU and quantity to the same add-to-cart endpoint that AddToCartTask uses. On
 * success it opens MainActivity on tab index 2 and closes the product screens. The progress bar is
 * shown before the request and hidden when the reply arrives. The quantity is sent exactly as
 * typed, without the empty-to-1 default.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.application.AppContext;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class BuyNowTask extends AsyncTask<String, Void, String> {
	final GoodsOptionsActivity activity;

	BuyNowTask(GoodsOptionsActivity activity) {
		this.activity = activity;
	}

	@Override
    protected String doInBackground(String... params) {
		String url = AppConfig.getInstance().addCartUrl;
		final List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
		nvps.add(new BasicNameValuePair("productSkuId", activity.selectedColorKey));
		nvps.add(new BasicNameValuePair("quantity", activity.countText.getText().toString().trim()));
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
					 // The code field is read as a string, and only "1" counts as success. Any
					 // other value shows the server's msg.
					 if (response.getString("code").equals("1")) {
			                Intent intent = new Intent(activity,MainActivity.class);
							activity.startActivity(intent);

							// Records tab 2 and a refresh request on the shared AppContext, right
							// after MainActivity is started.
							AppContext.getInstance().setCurrentTab(2);
							AppContext.getInstance().setNeedRefresh(true);
							 // Posts plain String events on the default EventBus, one per screen
							 // to close, then "close" after this activity finishes. Any subscriber
							 // to String events receives all three.
							 de.greenrobot.event.EventBus.getDefault().post("close_GoodsDetailsActivity");
							 de.greenrobot.event.EventBus.getDefault().post("close_CategoriesActivity");
			                 activity.finish();
							 de.greenrobot.event.EventBus.getDefault().post("close");

		                 }  else {
		                	 ToastUtils.showToastLong(response.getString("msg"));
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
