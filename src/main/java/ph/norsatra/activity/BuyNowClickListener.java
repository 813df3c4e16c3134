/*
 * Starts a BuyNowTask for the goods options screen on each click. It runs on the shared thread
 * pool, so repeated clicks can overlap.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class BuyNowClickListener implements View.OnClickListener {

	final GoodsOptionsActivity activity;

	BuyNowClickListener(GoodsOptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		new BuyNowTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
