/*
 * When the device is online, a tap restarts the order list from page 1 under the "all" filter;
 * otherwise it shows the no-network layout. A fresh empty myOrders makes OrderListTask ask for
 * page 1, and isRefreshing false makes it show the spinner.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import ph.norsatra.entity.MyOrders;
import ph.norsatra.utils.Utils;

class OrdersNetworkReloadListener
implements View.OnClickListener {

final OrdersActivity activity;
final RelativeLayout progressLayout;
final RelativeLayout noNetworkLayout;

OrdersNetworkReloadListener(
    final OrdersActivity activity,
    final RelativeLayout progressLayout,
    final RelativeLayout noNetworkLayout) {
  this.activity = activity;
  this.progressLayout = progressLayout;
  this.noNetworkLayout = noNetworkLayout;
}

@SuppressLint("NewApi")
@Override
public void onClick(View v) {
  if (Utils.isNetworkConnected(activity)) {
    activity.currentFilterId = "all";
    activity.ordersListView.setEnabled(false);
    activity.ordersListView.setVisibility(View.GONE);
    activity.isRefreshing = false;
    activity.myOrders = new ArrayList<MyOrders>();
    // The thread pool keeps this from queuing behind other AsyncTasks; "10" is the page size.
    new OrderListTask(this.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "10");
  } else {
    // 设置无网络界面显示出来
    progressLayout.setVisibility(View.GONE);
    noNetworkLayout.setVisibility(View.VISIBLE);
  }
}
}
