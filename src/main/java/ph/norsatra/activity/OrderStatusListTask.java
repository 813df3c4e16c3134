/*
 * Loads one page of orders filtered by the activity's currentFilterId and appends it to the shared
 * order list. The page number is chosen on the worker thread, kept in requestedPage, and committed
 * to pageNumber only when the page is non-empty. The empty layout is shown before parsing, so a
 * failure code or a parse error leaves it visible, while a non-empty page hides it and shows the
 * list.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import ph.norsatra.adapter.MyOrdersAdapter;
import ph.norsatra.entity.MyOrders;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class OrderStatusListTask
extends AsyncTask<String, String, String> {

final OrdersActivity activity;

/**
 * Holds this request's page between doInBackground and onPostExecute; an AsyncTask instance runs
 * only once.
 */
private int requestedPage;

OrderStatusListTask(final OrdersActivity the) {
  activity = the;
}

/**
 * params[0] is the page size as text.
 */
protected String requestStatusOrderPage(String... params) {
  final String strUrl = AppConfig.getInstance().orderByStatusUrl;

  final List<BasicNameValuePair> parames = new ArrayList<BasicNameValuePair>();
  parames.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
  parames.add(new BasicNameValuePair("pageSize", params[0]));
  // An empty list gives page 1, otherwise the page after pageNumber, so callers must clear
  // myOrders before they switch filters.
  if (activity.myOrders.size() > 0) {
    requestedPage = activity.pageNumber + 1;
  } else {
    requestedPage = 1;
  }
  parames.add(new BasicNameValuePair("currentPage", "" + requestedPage));
  // Read when the request is built, so a later change to currentFilterId does not affect a request
  // already running.
  parames.add(new BasicNameValuePair("status", activity.currentFilterId));
  return Utils.AsyncHttps(activity, strUrl, parames);
}

protected void handleStatusOrderResponse(String response) {
  super.onPostExecute(response);
  JSONObject jsonObject = null;
  try {
    // Made visible first, so every path except a non-empty page ends with the empty layout
    // showing.
    activity.emptyLayout.setVisibility(View.VISIBLE);
    jsonObject = new JSONObject(response);
    if ((jsonObject.getString("code")).equals("1")) {
      JSONObject jsonObject2 = new JSONObject(response);
      JSONObject body = jsonObject2.getJSONObject("body");
      // A true value makes the next task's onPreExecute skip the spinner and leave the list
      // enabled.
      activity.isRefreshing = body.getBoolean("isNextPage");
      JSONArray arrayorder = body.getJSONArray("orderList");
      Gson gson = new Gson();
      if (arrayorder.length() == 0) {
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.ordersListView.setVisibility(View.GONE);
      } else {
        activity.emptyLayout.setVisibility(View.GONE);
        activity.ordersListView.setVisibility(View.VISIBLE);
        for (int i = 0; i < arrayorder.length(); i++) {
          JSONObject obj = arrayorder.getJSONObject(i);
          MyOrders mo = new MyOrders();
          mo = gson.fromJson(obj.toString(), MyOrders.class);
          activity.myOrders.add(mo);
        }
        activity.pageNumber = requestedPage;
        activity.ordersAdapter = new MyOrdersAdapter(activity, activity.myOrders, activity);
        activity.ordersListView.setAdapter(activity.ordersAdapter);
        activity.ordersAdapter.notifyDataSetChanged();
      }
    } else {
      ToastUtils.showToastLong(jsonObject.getString("msg"));
    }
  } catch (Exception e) {
    e.printStackTrace();
  }
  // These steps run after every outcome, so the list always leaves its loading state and is
  // scrolled to its end.
  activity.ordersListView.loadComplete();
  activity.ordersListView.setFocusable(true);
  activity.ordersListView.setEnabled(true);
  Utils.scrollMyListViewToBottom(
      activity.ordersListView,
      new MyOrdersAdapter(activity, activity.myOrders, activity));
  CommonUtils.setAnimationPlaying(activity.progressBarView, false);
}

@Override
protected String doInBackground(String... params) {
  return requestStatusOrderPage(params);
}

@Override
protected void onPostExecute(String result) {
  handleStatusOrderResponse(result);
}

@Override
protected void onPreExecute() {
  super.onPreExecute();
  if (!activity.isRefreshing) {
    activity.ordersListView.setEnabled(false);
    CommonUtils.setAnimationPlaying(activity.progressBarView, true);
  }
}
}
