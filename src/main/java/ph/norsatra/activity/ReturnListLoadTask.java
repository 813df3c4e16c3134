/*
 * Background task that loads one page of return orders and appends them to activity.grfOrders. The
 * page number comes from the list: page 1 when it is empty, otherwise pageIndex + 1. pageIndex is
 * advanced only after a successful response. The request filters by the activity's filterId and
 * keyword with a page size of 5. On the UI thread the result either fills the list, sends the user
 * to login on codes 10001 or 50001, or shows the server's msg with the empty layout.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.ReturnOrderAdapter;
import ph.norsatra.entity.GrfOrder;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class ReturnListLoadTask extends AsyncTask {
    final ReturnActivity activity;
    /**
     * Page number sent with this request, saved so the response handler can record it as
     * activity.pageIndex.
     */
    private int requestedPage;

    ReturnListLoadTask(ReturnActivity activity) {
        this.activity = activity;
    }

    protected String fetchReturnOrders(String... params) {
        String uri = AppConfig.getInstance().searchGrfOrdersUrl;
        List<NameValuePair> values = new ArrayList<>();
        values.add(new BasicNameValuePair("userId", ph.norsatra.manager.AppConfig.getUserId()));
        values.add(new BasicNameValuePair("grfStatus", activity.filterId));
        values.add(new BasicNameValuePair("timeFilter", ""));
        values.add(new BasicNameValuePair("keyword", activity.keyword));
        values.add(new BasicNameValuePair("grfOrderNo", ""));
        values.add(new BasicNameValuePair("pageSize", "5"));
        // Example: after two pages, pageIndex is 2 and grfOrders has 10 items, so currentPage is
        // 3; after a reload empties the list it drops back to 1.
        if (activity.grfOrders.size() > 0) {
            requestedPage = activity.pageIndex + 1;
        } else {
            requestedPage = 1;
        }
        values.add(new BasicNameValuePair("currentPage", requestedPage + ""));
        return Utils.AsyncHttps(activity, uri, values);
    }

    protected void showReturnOrders(String result) {
        super.onPostExecute(result);
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                JSONObject object2 = new JSONObject(result).getJSONObject("body");
                // isNextPage is stored in loadingFlag; when true, the next load's onPreExecute
                // skips the progress bar and does not disable the list.
                activity.loadingFlag = object2.getBoolean("isNextPage");

                JSONArray orderArray = object2.getJSONArray("grfOrders");
                Gson gson = new Gson();
                GrfOrder itemOrder;
                for (int i = 0; i < orderArray.length(); i++) {
                    itemOrder = new GrfOrder();
                    itemOrder = gson.fromJson(orderArray.get(i).toString(), GrfOrder.class);
                    activity.grfOrders.add(itemOrder);
                }
                // Set only after every item is added; if parsing throws first, pageIndex keeps its
                // old value.
                activity.pageIndex = requestedPage;
                if (activity.grfOrders != null && activity.grfOrders.size() > 0) {
                    activity.orderListView.setVisibility(View.VISIBLE);
                    activity.emptyLayout.setVisibility(View.GONE);
                    // A new adapter is built over the whole accumulated list each time, rather
                    // than notifying the existing one.
                    activity.orderAdapter = new ReturnOrderAdapter(activity, activity.grfOrders, activity, activity);
                    activity.orderListView.setAdapter(activity.orderAdapter);
                    activity.orderAdapter.notifyDataSetChanged();
                } else {
                    activity.orderListView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                }
            } else if (object.getString("code").equals("10001") || object.getString("code").equals("50001")) {
                // Codes 10001 and 50001 mark the session as logged out and open LoginActivity
                // without finishing this screen.
                ph.norsatra.manager.AppConfig.setIsLogin(false);
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else {
                ToastUtils.showToastLong(object.getString("msg"));
                activity.orderListView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These steps also run after a JSONException, ending the list's load-more state and
        // re-enabling it.
        activity.orderListView.loadComplete();
        activity.orderListView.setFocusable(true);
        activity.orderListView.setEnabled(true);
        // When refreshingFlag is true, the list is scrolled to the bottom, using a fresh adapter
        // over the same orders.
        if (activity.refreshingFlag) {
            Utils.scrollMyListViewToBottom(activity.orderListView, new ReturnOrderAdapter(activity, activity.grfOrders, activity, activity));
        }
        CommonUtils.showLoading(activity.progressBar, false);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchReturnOrders();
    }

    @Override
    protected void onPostExecute(Object o) {
        showReturnOrders((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only a load with loadingFlag false shows the progress bar and blocks the list; a paging
        // load with loadingFlag true keeps the list usable.
        if (!activity.loadingFlag) {
            activity.orderListView.setEnabled(false);
            activity.emptyLayout.setVisibility(View.GONE);
            CommonUtils.showLoading(activity.progressBar, true);
        }
    }
}
