/*
 * Loads more of the click-and-ship list, in pages of 10, when the list view asks for more.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import ph.norsatra.callback.OnLoadMoreListener;

class ClickAndShipLoadMoreListener implements OnLoadMoreListener {
	final ClickAndShipListActivity activity;

	ClickAndShipLoadMoreListener(ClickAndShipListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.goodsListView.setFocusable(false);

		// isLoading makes ClickAndShipLoadTask skip the loading overlay, then scroll to the bottom
		// and reset the flag; focus is restored there too.
		activity.isLoading = true;

		new ClickAndShipLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "10");
	}
}
