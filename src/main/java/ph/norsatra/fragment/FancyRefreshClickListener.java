/*
 * Reloads the fancy goods list on a click. It clears the fragment's loading flag, so the load task
 * shows the full progress bar, and runs a new load task with page size "10" on the thread-pool
 * executor.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class FancyRefreshClickListener implements View.OnClickListener {
    final FancyFragment fancyFragment;

    FancyRefreshClickListener(FancyFragment fragment) {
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
