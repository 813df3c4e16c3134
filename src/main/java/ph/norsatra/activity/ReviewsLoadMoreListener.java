/*
 * Load-more callback for the reviews list: starts another ReviewsLoadTask while the activity
 * reports more pages, and otherwise tells the list that loading is finished.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import ph.norsatra.callback.OnLoadMoreListener;

class ReviewsLoadMoreListener implements OnLoadMoreListener {
    final ReviewsActivity activity;

    ReviewsLoadMoreListener(ReviewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        if (activity.hasMore) {
            activity.reviewListView.setFocusable(false);
            activity.isLoading = true;
            // Runs on the shared thread pool rather than the default serial executor.
            new ReviewsLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "5");
        } else {
            activity.reviewListView.loadComplete();
        }
    }

}
