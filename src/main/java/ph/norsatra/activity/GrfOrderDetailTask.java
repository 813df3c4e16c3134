/*
 * Background task that re-fetches one return order and swaps it into the return list. The row is
 * chosen by activity.unusedCount, which ReturnSelectClickListener sets before starting the task.
 * While the request runs, the progress bar is shown and the list is disabled. On code "1", the
 * first element of body.grfOrders replaces that row and the adapter is notified.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import ph.norsatra.entity.GrfOrder;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class GrfOrderDetailTask extends AsyncTask {
    private String result;
    final ReturnActivity activity;

    GrfOrderDetailTask(ReturnActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts userId and the grfOrderId of the row at unusedCount; params are ignored, and the raw
     * response is also stored in result.
     */
    protected String fetchOrderDetail(String... params) {
        String uri = AppConfig.getInstance().cancelGrfApplyUrl;
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        values.add(new BasicNameValuePair("userId", ph.norsatra.manager.AppConfig.getUserId()));
        values.add(new BasicNameValuePair("grfOrderId", activity.grfOrders.get(activity.unusedCount).getGrfOrderId()));
        result = Utils.AsyncHttps(activity, uri, values);
        return result;
    }

    /**
     * Runs on the UI thread. A null or malformed result is caught and logged, and the progress
     * bar is still hidden and the list re-enabled.
     */
    protected void showOrderDetail(String result) {
        super.onPostExecute(result);
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                //数据返回成功
                GrfOrder itemOrder = new GrfOrder();
                Gson gson = new Gson();
                // body is read with get and re-parsed from its string form, so parsing succeeds
                // whether the server sends it as an object or as a JSON string.
                JSONObject obj = new JSONObject(object.get("body").toString());
                JSONArray orderItems = obj.getJSONArray("grfOrders");
                // Only index 0 is used; an empty grfOrders array throws, which lands in the catch
                // below and leaves the row unchanged.
                String o1 = orderItems.getJSONObject(0).toString();
                itemOrder = gson.fromJson(o1, GrfOrder.class);
                // set, not add, so the list size and the positions of other rows stay the same.
                activity.grfOrders.set(activity.unusedCount, itemOrder);
                activity.orderAdapter.notifyDataSetChanged();
                ToastUtils.showToastLong(object.getString("msg"));
            } else {
                ToastUtils.showToastLong(object.getString("msg"));
            }
            CommonUtils.showLoading(activity.progressBar, false);
            activity.orderListView.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showLoading(activity.progressBar, false);
            activity.orderListView.setEnabled(true);
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchOrderDetail((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showOrderDetail((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoading(activity.progressBar, true);
        activity.orderListView.setEnabled(false);
    }
}
