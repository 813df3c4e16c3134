/*
 * Treats the tapped popup item's title as a cancellation reason: it closes the popup and starts
 * OrderReplyTask on the thread pool with the cancel-order URL and that reason as its two
 * arguments.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;
import android.view.View;

import ph.norsatra.entity.ListPopWindow;
import ph.norsatra.utils.AppConfig;

/**
 * Popup item click listener for OrdersActivity.
 */
class OrderFilterItemClickListener implements ListPopWindow.OnPopItemClickListener {

	private final OrdersActivity activity;

	OrderFilterItemClickListener(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPopItemClick(View view, int position) {
		// position indexes popBeans, so that list must match the items the popup shows.
		String reason = activity.popBeans.get(position).getTitle();
		String cancelUrl = AppConfig.getInstance().cancelOrderUrl;
		activity.popWindow.dismiss();
		new OrderReplyTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cancelUrl, reason);
	}
}
