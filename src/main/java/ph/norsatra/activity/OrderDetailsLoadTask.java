/*
 * Fetches the full detail of OrderDetailsActivity's order from orderDetailUrl, sending the user
 * id, order number and mainOrder flag. While it runs, the scroll view is hidden and the progress
 * animation plays. Afterwards the scroll view returns, and a reply with code "1" has its body
 * object passed to bindDetail as a JSON string.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class OrderDetailsLoadTask extends AsyncTask<String, Void, String> {
	final OrderDetailsActivity activity;

	OrderDetailsLoadTask(OrderDetailsActivity activity) {
		this.activity = activity;
	}

    private String result;

    @Override
    protected String doInBackground(String... strings) {
        // Arguments given to execute are not read; every parameter comes from the activity's order
        // and the stored user id.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        String url = AppConfig.getInstance().orderDetailUrl;
        params.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
        params.add(new BasicNameValuePair("searchOrderNo", activity.order.getOrderNo()));
        params.add(new BasicNameValuePair("mainOrder", activity.order.getMainOrder()));
        result = Utils.AsyncHttps(activity, url, params);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // Restored before parsing, so the scroll view reappears whatever the outcome.
        activity.scrollView.setVisibility(View.VISIBLE);
        CommonUtils.setAnimationPlaying(activity.progressBar, false);
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                activity.bindDetail(object.getJSONObject("body").toString());
            } else {
                // A non-success reply shows the server's msg text as a toast.
                if (!result.equals("")) {
                    ToastUtils.showToastLong(object.getString("msg"));
                }
            }
        } catch (Exception e) {
            // Parse failures, including an empty or null reply, are only logged; nothing is bound
            // and no message appears.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.scrollView.setVisibility(View.GONE);
        CommonUtils.setAnimationPlaying(activity.progressBar, true);
    }
}
