/*
 * Click handler that retries loading the category tree: it hides the empty view and starts a fresh
 * CategoryLoadTask on the shared thread-pool executor.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class CategoryLoadClickListener implements View.OnClickListener {
    final LeftMenuFragment fragment;

    CategoryLoadClickListener(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {
            fragment.emptyView.setVisibility(View.GONE);
            CategoryLoadTask categoryLoadTask = new CategoryLoadTask(fragment);
            // A new task is created on each click because an AsyncTask instance can only be
            // executed once.
            categoryLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
