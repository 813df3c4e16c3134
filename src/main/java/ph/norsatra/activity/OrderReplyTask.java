/*
 * Sends a reply for the order at the activity's selectedPosition and swaps that row for the order
 * the server returns. onPreExecute disables the list and shows the spinner, and the finally block
 * in the handler undoes both.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ph.norsatra.entity.MyOrders;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class OrderReplyTask
extends AsyncTask<String, String, String> {

final OrdersActivity activity;
OrderReplyTask(final OrdersActivity the) {
  activity = the;
}

/**
 * params[1] is the reply text. orderNo and mainOrder come from the selected order, so
 * selectedPosition must be set before execute.
 */
protected String requestOrderReply(String... params) {
  final List<BasicNameValuePair> parames = new ArrayList<BasicNameValuePair>();
  parames.add(new BasicNameValuePair(
      "orderNo",
      activity.myOrders.get(activity.selectedPosition).getOrderNo()));
  parames.add(new BasicNameValuePair("content", params[1]));
  parames.add(new BasicNameValuePair(
      "mainOrder",
      activity.myOrders.get(activity.selectedPosition).getMainOrder()));
  // params[0] is the request URL
  return Utils.AsyncHttps(activity, params[0], parames);
}

protected void handleOrderReplyResponse(String response) {
  super.onPostExecute(response);
  try {
    JSONObject jsonObject = new JSONObject(response);
    // On code "1" the body is read as an order object and written back at the same index, so
    // selectedPosition must still point at that row when the reply arrives.
    if ((jsonObject.getString("code")).equals("1")) {
      MyOrders mo = new MyOrders();
      JSONObject body = new JSONObject(jsonObject.get("body").toString());
      Gson gson = new Gson();
      mo = gson.fromJson(body.toString(), MyOrders.class);
      activity.myOrders.set(activity.selectedPosition, mo);
      activity.ordersAdapter.notifyDataSetChanged();
    } else {
      ToastUtils.showToastLong(jsonObject.getString("msg"));
    }

  } catch (Exception e) {
    e.printStackTrace();
  } finally {
    // This is in a finally block, so the spinner stops and the list is re-enabled on any outcome.
    CommonUtils.setAnimationPlaying(activity.progressBarView, false);
    activity.ordersListView.setEnabled(true);
  }
}

@Override
protected String doInBackground(String... params) {
  return requestOrderReply(params);
}

@Override
protected void onPostExecute(String result) {
  handleOrderReplyResponse(result);
}

@Override
protected void onPreExecute() {
  super.onPreExecute();
  CommonUtils.setAnimationPlaying(activity.progressBarView, true);
  activity.ordersListView.setEnabled(false);
}
}
