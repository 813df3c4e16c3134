/*
 * Saves the address chosen in OrderAddressActivity to saveConsigneeUrl and, if the server accepts
 * it, moves on to OrderPaymentActivity. It runs on the project's own AsyncTask class and ignores
 * execution arguments. paymentMethodId is read from the JSON stored as the user token. The whole
 * reply is then stored back as the new user token before the payment screen opens, so the token is
 * both the input and the output of this step.
 */
package ph.norsatra.activity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class PlaceOrderTask2 extends AsyncTask<String, Void, String> {
	final OrderAddressActivity activity;

	PlaceOrderTask2(OrderAddressActivity activity) {
		this.activity = activity;
	}

    private String url;
    private String result;
    private String paymentMethodId;

    @Override
    protected String doInBackground(String... args) {
        AppConfig.getInstance();
        url = AppConfig.getInstance().saveConsigneeUrl;
        String userToken = AppContext.getInstance().getUserToken();
        try {
            // If the stored token is not JSON or lacks paymentMethodId, the exception is only
            // logged and the request still goes out with paymentMethodId left null.
            JSONObject oj = new JSONObject(userToken);
            paymentMethodId = oj.getString("paymentMethodId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Every field comes from selectedAddress, whose address string
        // OrderAddressNextClickListener has already checked for null.
        params.add(new BasicNameValuePair("firstname", activity.selectedAddress.getFirstname()));
        params.add(new BasicNameValuePair("lastname", activity.selectedAddress.getLastname()));
        params.add(new BasicNameValuePair("email", activity.selectedAddress.getEmail()));
        params.add(new BasicNameValuePair("address", activity.selectedAddress.getAddress()));
        params.add(new BasicNameValuePair("telephone", activity.selectedAddress.getTelephone()));
        params.add(new BasicNameValuePair("regionId", activity.selectedAddress.getRegionId()));
        params.add(new BasicNameValuePair("addressId", activity.selectedAddress.getAddressId()));
        params.add(new BasicNameValuePair("paymentMethodId", paymentMethodId));
        result = Utils.AsyncHttps(activity, url, params);
        return result;
    }

    // 处理一些UI界面组件的显示
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The progress animation and loading overlay are both started here, and both are stopped
        // first in onPostExecute whatever the reply.
        CommonUtils.setAnimationPlaying(activity.progressBar, true);
        CommonUtils.showLoading(activity, true);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        CommonUtils.setAnimationPlaying(activity.progressBar, false);
        CommonUtils.showLoading(activity, false);
        try {
            // A null or empty reply counts as failure without any attempt to parse it.
            JSONObject object = (result == null || result.equals("")) ? null : new JSONObject(result);
            if (object == null) {
                ToastUtils.showToastLong("Failed.");
            } else if (result.contains("code") && object.getString("code").equals("515")) {
                ToastUtils.showToastLong(object.getString("msg"));
            } else {
                // Stored so that the next run of this task reads paymentMethodId from this reply.
                AppContext.getInstance().setUserToken(result);
                Intent intent = new Intent(activity, OrderPaymentActivity.class);
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        } catch (JSONException e) {
            // Malformed JSON gets the same "Failed." toast as an empty reply.
            e.printStackTrace();
            ToastUtils.showToastLong("Failed.");
        }
    }
}
