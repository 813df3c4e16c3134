/*
 * Loads one page of the user's orders and appends it to the activity's list, advancing the page
 * counter only after a successful reply. The page to ask for is chosen from the current list size
 * on the worker thread and kept in requestedPage until the UI thread handles the reply.
 * isRefreshing, set from the server's isNextPage flag, decides in onPreExecute whether the spinner
 * runs and the list is disabled. Session-ending codes send the user to the login screen instead.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.MyOrdersAdapter;
import ph.norsatra.entity.MyOrders;
import ph.norsatra.entity.PopBean;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class OrderListTask
extends AsyncTask<String, String, String> {

final OrdersActivity activity;

/**
 * An AsyncTask instance runs once, so this holds the page of this single request between the two
 * threads.
 */
private int requestedPage;

OrderListTask(final OrdersActivity the) {
  activity = the;
}

/**
 * params[0] is the page size as text, e.g. "10" from the reload listeners.
 */
protected String requestOrderPage(String... params) {
  final String strUrl = AppConfig.getInstance().myOrdersUrl;
  final List<BasicNameValuePair> parames = new ArrayList<BasicNameValuePair>();
  parames.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
  parames.add(new BasicNameValuePair("pageSize", params[0]));
  // Example: with 10 orders loaded and pageNumber 1 this asks for page 2; an empty list always
  // asks for page 1.
  if (activity.myOrders.size() > 0) {
    requestedPage = activity.pageNumber + 1;
  } else {
    requestedPage = 1;
  }
  parames.add(new BasicNameValuePair("currentPage", "" + requestedPage));
  return Utils.AsyncHttps(activity, strUrl, parames);
}

protected void handleOrderResponse(String response) {

  super.onPostExecute(response);

  JSONObject jsonObject = null;

  try {
    jsonObject = new JSONObject(response);

    if ((jsonObject.getString("code")).equals("1")) {
      JSONObject jsonObject2 = new JSONObject(response);
      JSONObject body = jsonObject2.getJSONObject("body");
      // The next task's onPreExecute also reads this and skips the spinner while it is true.
      activity.isRefreshing = body.getBoolean("isNextPage");
      JSONArray arrayorder = body.getJSONArray("orderList");

      Gson gson = new Gson();

      for (int i = 0; i < arrayorder.length(); i++) {
        JSONObject obj = arrayorder.getJSONObject(i);

        MyOrders mo = new MyOrders();
        mo = gson.fromJson(obj.toString(), MyOrders.class);
        activity.myOrders.add(mo);
      }
      // Set only on success, so a failed request leaves pageNumber as it was and the next attempt
      // asks for the same page again.
      activity.pageNumber = requestedPage;

      JSONArray cancelMsg = body.getJSONArray("cancelOrderMsg");

      // An empty cancelOrderMsg keeps the previous reasons; a non-empty one replaces them all.
      if (!(cancelMsg.length() == 0)) {
        activity.popBeans.clear();
        for (int i = 0; i < cancelMsg.length(); i++) {
          PopBean popBean = new PopBean(cancelMsg.get(i).toString(), 0);
          activity.popBeans.add(popBean);
        }
      }

      activity.initPopWindow();

      if (activity.myOrders != null && activity.myOrders.size() > 0) {
        activity.ordersListView.setVisibility(View.VISIBLE);
        activity.emptyLayout.setVisibility(View.GONE);

        // The adapter is rebuilt over the whole accumulated list each time rather than appended
        // to.
        activity.ordersAdapter = new MyOrdersAdapter(activity, activity.myOrders, activity);
        activity.ordersListView.setAdapter(activity.ordersAdapter);
        activity.ordersAdapter.notifyDataSetChanged();

      } else {
        activity.ordersListView.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
      }
    } else if ((jsonObject.getString("code")).equals("10001")
        || (jsonObject.getString("code")).equals("50001")) {
      // these codes send the user back to the login screen
      ph.norsatra.manager.AppConfig.setIsLogin(false);
      Intent intent = new Intent(activity, LoginActivity.class);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    } else {
      ToastUtils.showToastLong(jsonObject.getString("msg"));
      activity.ordersListView.setVisibility(View.GONE);
      activity.emptyLayout.setVisibility(View.VISIBLE);
    }

  } catch (JSONException e) {
    e.printStackTrace();
  }
  // Runs after every outcome, including a parse error, so the list's loading state ends and it
  // accepts input again.
  activity.ordersListView.loadComplete();
  activity.ordersListView.setFocusable(true);
  activity.ordersListView.setEnabled(true);
  if (activity.isEmptyState) {
    Utils.scrollMyListViewToBottom(
        activity.ordersListView,
        new MyOrdersAdapter(activity, activity.myOrders, activity));
  }
  CommonUtils.setAnimationPlaying(activity.progressBarView, false);
}

@Override
protected String doInBackground(String... params) {
  return requestOrderPage(params);
}

@Override
protected void onPostExecute(String result) {
  handleOrderResponse(result);
}

@Override
protected void onPreExecute() {
  super.onPreExecute();
  if (!activity.isRefreshing) {
    activity.ordersListView.setEnabled(false);
    activity.emptyLayout.setVisibility(View.GONE);
    CommonUtils.setAnimationPlaying(activity.progressBarView, true);
  }
}

}
