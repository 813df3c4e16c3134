/*
 * Load-more callback for the return order list. It marks a refresh, then starts ReturnListLoadTask
 * with "5" when loadingFlag is set, or ends the list's load state at once.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import ph.norsatra.callback.OnLoadMoreListener;

 class ReturnLoadMoreListener implements OnLoadMoreListener {
	 final ReturnActivity activity;
    ReturnLoadMoreListener(ReturnActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onRetry() {
		activity.refreshingFlag = true;
		if(activity.loadingFlag){
			// The list stays unfocusable while the task loads.
			activity.orderListView.setFocusable(false);
			ReturnListLoadTask refreshTast = new ReturnListLoadTask(activity);
			refreshTast.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{"5"});
		}else{
			activity.orderListView.loadComplete();
		}
	}
}
