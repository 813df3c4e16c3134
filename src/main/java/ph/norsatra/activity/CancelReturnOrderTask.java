/*
 * Background task that asks the server to cancel the return order held by the details activity,
 * then refreshes that screen. The progress bar is shown before the request, and the POST runs off
 * the UI thread. Back on the UI thread, a code of "1" reloads the details through
 * ReturnDetailsTask and posts "Return_reload" on the default EventBus. Any other code shows the
 * server's msg.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class CancelReturnOrderTask extends AsyncTask {
    private String result;
    final ReturnDetailsActivity activity;

    CancelReturnOrderTask(ReturnDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends userId and grfOrderId; params are ignored, and the response string is also kept in
     * result.
     */
    protected String requestCancelReturn(String... params) {
        String uri = AppConfig.getInstance().cancelGrfApplyUrl;
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        values.add(new BasicNameValuePair("userId", ph.norsatra.manager.AppConfig.getUserId()));
        values.add(new BasicNameValuePair("grfOrderId", activity.grfOrder.getGrfOrderId()));
        result = Utils.AsyncHttps(activity, uri, values);
        return result;
    }

    protected void showCancelResult(String result) {
        // Calls the base onPostExecute directly; this method itself is reached from the overridden
        // onPostExecute below.
        super.onPostExecute(result);
        try {
            JSONObject object = new JSONObject(result);
            // code is read with getString, which coerces the value to a string, so a numeric 1 in
            // the JSON still matches "1".
            if (object.getString("code").equals("1")) {
                new ReturnDetailsTask(activity).executeOnExecutor(ph.norsatra.http.core.AsyncTask.DEFAULT_EXECUTOR, new String[0]);
                EventBus.getDefault().post("Return_reload");
            } else {
                ToastUtils.showToastLong(object.getString("msg"));
            }
            // When parsing fails the catch skips this line and hides the progress bar itself.
            CommonUtils.showLoading(activity.progressBar, false);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showLoading(activity.progressBar, false);
        }

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return requestCancelReturn((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showCancelResult((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoading(activity.progressBar, true);
    }
}
