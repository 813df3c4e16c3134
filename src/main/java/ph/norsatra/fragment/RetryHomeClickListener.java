/*
 * Retries the home page load by starting the progress animation and running a new HomeDataLoadTask
 * on the thread pool executor; the task stops the animation when it finishes.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import ph.norsatra.utils.CommonUtils;

class RetryHomeClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	RetryHomeClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		CommonUtils.setAnimationPlaying(fragment.progressView, true);
		HomeDataLoadTask homeLoadTask = new HomeDataLoadTask(fragment);
		// Each click starts a separate task with no check for one already running, so repeated
		// clicks can load in parallel.
		homeLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

}
