/*
 * Reacts to a load-more retry on FancyFragment's list. When the fragment reports it is loaded, it
 * marks the fragment loading and starts FancyLoadTask for a page of 10; otherwise it ends the
 * list's loading state.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import ph.norsatra.callback.OnLoadMoreListener;

class FancyLoadMoreListener implements OnLoadMoreListener {

    final FancyFragment fragment;

    FancyLoadMoreListener(FancyFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onRetry() {
        if (fragment.loaded) {
            fragment.loading = true;
            int mPageSize = 10;
            new FancyLoadTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new String[] { String.valueOf(mPageSize) });
            fragment.listView.setFocusable(false);
        } else {
            fragment.listView.loadComplete();
        }

    }

}
