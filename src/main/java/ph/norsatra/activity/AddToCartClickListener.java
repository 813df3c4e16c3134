/*
 * Starts an AddToCartTask for the goods options screen on each click. It runs on the shared thread
 * pool, so a second click can start a parallel request.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class AddToCartClickListener implements View.OnClickListener {

	final GoodsOptionsActivity activity;

	AddToCartClickListener(GoodsOptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		new AddToCartTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
