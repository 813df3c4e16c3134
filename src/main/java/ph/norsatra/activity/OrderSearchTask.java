/*
 * Pages through the user's orders that match a keyword, appending each page to the activity's
 * list. Like the plain order list, it picks the page from the list size, stores it in
 * requestedPage across threads, and advances pageNumber only when a page holds orders. After every
 * reply the list is re-enabled, scrolled to the bottom, and the search box is cleared.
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

class OrderSearchTask
extends AsyncTask<String, String, String> {

final OrdersActivity activity;

private int requestedPage;

OrderSearchTask(final OrdersActivity the) {
  activity = the;
}

/**
 * params[0] is the page size and params[1] the keyword; both are sent as given.
 */
protected String requestSearchPage(String... params) {
  final String strUrl = AppConfig.getInstance().searchOrdersUrl;

  final List<BasicNameValuePair> parames = new ArrayList<BasicNameValuePair>();
  
  parames.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
  parames.add(new BasicNameValuePair("pageSize", params[0]));
  // Example: with orders already loaded and pageNumber 3 this asks for page 4, so a new search
  // needs myOrders cleared first to start at page 1.
  if (activity.myOrders.size() > 0) {
    requestedPage = activity.pageNumber + 1;
  } else {
    requestedPage = 1;
  }
  parames.add(new BasicNameValuePair("currentPage", "" + requestedPage));
  parames.add(new BasicNameValuePair("keyword", params[1]));
  return Utils.AsyncHttps(activity, strUrl, parames);
}

protected void handleSearchResponse(String response) {
  super.onPostExecute(response);
  JSONObject jsonObject = null;
  try {
    jsonObject = new JSONObject(response);
    if ((jsonObject.getString("code")).equals("1")) {
      JSONObject jsonObject2 = new JSONObject(response);
      JSONObject body = jsonObject2.getJSONObject("body");
      activity.isRefreshing = body.getBoolean("isNextPage");
      JSONArray arrayorder = body.getJSONArray("orderList");
      Gson gson = new Gson();
      // An empty page hides the list and shows the empty layout even when earlier pages are
      // loaded, and pageNumber stays put.
      if (arrayorder.length() == 0) {
        activity.ordersListView.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
      } else {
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
  activity.ordersListView.loadComplete();
  activity.ordersListView.setEnabled(true);
  Utils.scrollMyListViewToBottom(
      activity.ordersListView,
      new MyOrdersAdapter(activity, activity.myOrders, activity));
  CommonUtils.setAnimationPlaying(activity.progressBarView, false);
  // Cleared on every outcome, including a parse error.
  activity.searchEdit.setText("");
}

@Override
protected String doInBackground(String... params) {
  return requestSearchPage(params);
}

@Override
protected void onPostExecute(String result) {
  handleSearchResponse(result);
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
