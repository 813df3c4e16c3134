/*
 * Retries loading the fancy goods list on a click. It clears the fragment's loading flag, so the
 * progress bar shows, and starts a new load task with page size "10" on the thread-pool executor.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class FancyRetryClickListener implements View.OnClickListener {
    final FancyFragment fancyFragment;

    FancyRetryClickListener(FancyFragment fragment) {
        fancyFragment = fragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        fancyFragment.loading = false;
        FancyLoadTask mAsynTask = new FancyLoadTask(fancyFragment);
        mAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "10");
    }
}
