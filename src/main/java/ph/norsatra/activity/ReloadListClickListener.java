/*
 * Click handler that reloads the return list from scratch when the device is online, or shows the
 * no-network layout when it is not.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import ph.norsatra.entity.GrfOrder;
import ph.norsatra.utils.Utils;

class ReloadListClickListener implements android.view.View.OnClickListener {
    final ReturnActivity activity;
    final RelativeLayout loadingLayout;
    final RelativeLayout noNetworkLayout;

    ReloadListClickListener(ReturnActivity activity, RelativeLayout loadingLayout, RelativeLayout noNetworkLayout) {
        this.activity = activity;
        this.loadingLayout = loadingLayout;
        this.noNetworkLayout = noNetworkLayout;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (Utils.isNetworkConnected(activity)) {
            // Empties the search field so the view matches the cleared keyword.
            activity.searchBar.setText("");
            activity.orderListView.setEnabled(false);
            activity.orderListView.setVisibility(View.GONE);
            // Clearing keyword and loadingFlag and replacing grfOrders with an empty list makes
            // ReturnListLoadTask request page 1 and show its progress bar.
            activity.keyword = "";
            activity.loadingFlag = false;
            activity.grfOrders = new ArrayList<GrfOrder>();
            new ReturnListLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"10"});
        } else {
            // When offline, the loading layout is hidden and the list stays hidden behind the
            // no-network layout.
            loadingLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            activity.orderListView.setVisibility(View.GONE);
        }
    }
}
