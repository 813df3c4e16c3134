/*
 * Decides what to fetch when the order list asks for more rows. While isRefreshing is true, the
 * "all" filter loads through OrderListTask; otherwise isLoadingMore selects a keyword search and
 * filterApplied a status-filtered load, each passed "5" as the first argument. When isRefreshing
 * is false, the list is only told that loading is complete.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import ph.norsatra.callback.OnLoadMoreListener;

/**
 * Load-more listener for OrdersActivity.
 */
class OrdersLoadMoreListener implements OnLoadMoreListener {

	private final OrdersActivity activity;

	OrdersLoadMoreListener(OrdersActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onRetry() {
		activity.isEmptyState = true;
		if(activity.isRefreshing) {
			if (activity.currentFilterId.equals("all")) {
				new OrderListTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");
			}else{
				if (activity.isLoadingMore) {
					new OrderSearchTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5", activity.searchEdit.getText().toString().trim());
				}else {
					// If neither isLoadingMore nor filterApplied is set, nothing is fetched, but
					// the list still has its focus removed below.
					if (activity.filterApplied) {
						new OrderStatusListTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");

					}
				}
			}
			activity.ordersListView.setFocusable(false);
		}else{
			activity.ordersListView.loadComplete();
		}
	}
}
