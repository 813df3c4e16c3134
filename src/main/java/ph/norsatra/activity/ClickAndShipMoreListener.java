/*
 * Retries the click-and-ship load from the empty view: it hides that view and fetches a page of
 * 10. isLoading is left unchanged, so the loading overlay is shown.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class ClickAndShipMoreListener implements View.OnClickListener {
	final ClickAndShipListActivity activity;

	ClickAndShipMoreListener(ClickAndShipListActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		activity.emptyView.setVisibility(View.GONE);
		new ClickAndShipLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "10");
	}
}
