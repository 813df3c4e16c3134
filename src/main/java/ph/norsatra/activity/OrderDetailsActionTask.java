/*
 * Posts an action for OrderDetailsActivity's current order to a URL supplied by the caller, then
 * routes on the JSON reply. The caller runs execute(url) or execute(url, content), and the order
 * number and mainOrder flag are always sent. On success code "1", a reply containing the text
 * "form" opens OrderIPayWebviewActivity. Otherwise the checkoutSuccessUrl action opens
 * OrderPayWebviewActivity, and any other action closes the screen with the server's message. The
 * progress bar is shown in onPreExecute and hidden in onPostExecute.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class OrderDetailsActionTask extends AsyncTask<String, Void, String> {
	final OrderDetailsActivity activity;

	OrderDetailsActionTask(OrderDetailsActivity activity) {
		this.activity = activity;
	}

    /**
     * Per-task state; an AsyncTask instance can execute only once, so each action needs a new
     * task.
     */
    private String result;
    private String actionUrl;

    @Override
    protected String doInBackground(String... strings) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("orderNo", activity.order.getOrderNo()));
        // strings[0] is always the URL; an optional second argument is sent as content.
        if (strings.length > 1) {
            params.add(new BasicNameValuePair("content", strings[1]));
        }
        params.add(new BasicNameValuePair("mainOrder", activity.order.getMainOrder()));
        // Kept in a field because onPostExecute compares it with checkoutSuccessUrl to choose the
        // next screen.
        actionUrl = strings[0];
        result = Utils.AsyncHttps(activity, actionUrl, params);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.progressBar.setVisibility(View.GONE);
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                // This check runs before the URL comparison, so any success reply whose raw text
                // includes "form" takes the iPay path, whichever action was sent. That path also
                // sets the cart count to "0", clears cached addresses and posts the string
                // Order_reload on the EventBus.
                if (result.toString().contains("form")) {
                    CommonUtils.showLoading(activity, false);
                    ph.norsatra.manager.AppConfig.setCartNum("0");
                    AppContext.getInstance().addresses.clear();
                    AppContext.getInstance().setLoggedIn(true);
                    AppContext.getInstance().setFirstRun(true);
                    de.greenrobot.event.EventBus.getDefault().post("Order_reload");
                    Intent intent = new Intent(activity, OrderIPayWebviewActivity.class);
                    intent.putExtra("placeOrderNo", activity.order.getOrderNo());
                    activity.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else if (!actionUrl.equals(AppConfig.getInstance().checkoutSuccessUrl)) {
                    activity.finish();
                    ToastUtils.showToastLong(object.getString("msg"));
                } else {
                    // Always true here, since the branch above handles every other URL.
                    if (actionUrl.equals(AppConfig.getInstance().checkoutSuccessUrl)) {
                        AppContext.getInstance().setLoggedIn(true);
                        AppContext.getInstance().setFirstRun(true);
                        // Parses and re-serializes the reply, so webViewMsg carries normalized
                        // JSON text.
                        result = new JSONObject(result.toString()).toString();
                        Intent intent = new Intent(activity, OrderPayWebviewActivity.class);
                        intent.putExtra("webViewMsg", result);
                        activity.startActivity(intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }
            } else {
                ToastUtils.showToastLong(object.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
