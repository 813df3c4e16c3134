/*
 * On a tap, reloads orders from scratch when the device is online; when it is not, hides the
 * progress layout and shows the no-network layout.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import ph.norsatra.entity.MyOrders;
import ph.norsatra.utils.Utils;

class OrdersRetryListener
implements View.OnClickListener {

final OrdersActivity activity;
final RelativeLayout progressLayout;
final RelativeLayout noNetworkLayout;

OrdersRetryListener(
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
    // Resetting the filter, the list and isRefreshing before the task starts makes it request page
    // 1 of all orders with the spinner shown.
    activity.currentFilterId = "all";
    activity.ordersListView.setEnabled(false);
    activity.ordersListView.setVisibility(View.GONE);
    activity.isRefreshing = false;
    activity.myOrders = new ArrayList<MyOrders>();
    // The thread pool executor lets this run alongside other AsyncTasks; "10" is the page size.
    new OrderListTask(this.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "10");
  } else {
    progressLayout.setVisibility(View.GONE);
    noNetworkLayout.setVisibility(View.VISIBLE);
  }
}
}
