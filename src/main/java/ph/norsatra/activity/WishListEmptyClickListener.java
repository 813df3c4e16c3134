/*
 * Tapping the empty view shows the loading indicator and reloads the wish list with a page size of
 * 5 on the thread-pool executor. The page requested is chosen by WishListLoadTask.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.view.View;

import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.CommonUtils;

class WishListEmptyClickListener implements View.OnClickListener {
	final WishListActivity activity;

	WishListEmptyClickListener(WishListActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		CommonUtils.showLoading(activity.progressBar, true);
		WishListLoadTask loadTask = new WishListLoadTask(activity);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");
	}
}
