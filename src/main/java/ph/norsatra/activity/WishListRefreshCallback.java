/*
 * Load-more hook for the wish list. When activity.finished, the last isNextPage value, is true, it
 * sets loading and fetches the next page of 5 on the thread pool. Otherwise it only ends the
 * list's load state.
 */
package ph.norsatra.activity;

import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.callback.OnLoadMoreListener;

class WishListRefreshCallback implements OnLoadMoreListener {
	final WishListActivity activity;

	WishListRefreshCallback(WishListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		// Focus is dropped while a page loads; WishListLoadTask.onPostExecute turns it back on.
		activity.listView.setFocusable(false);

		if (activity.finished) {
			activity.loading = true;
			WishListLoadTask task = new WishListLoadTask(activity);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");
		} else {
			activity.listView.loadComplete();
		}
	}
}
