package ph.norsatra.activity;

import android.os.AsyncTask;

import ph.norsatra.utils.CommonUtils;
import ph.norsatra.callback.OnLoadMoreListener;

/**
 * Loads the next page only while the server reports more pages; otherwise it just ends the
 * load-more state.
 */
class GoodsListRefreshListener implements OnLoadMoreListener {

	final GoodsListActivity activity;

    GoodsListRefreshListener(GoodsListActivity goodslistactivity) {
		activity = goodslistactivity;
	}

	@Override
	public void onRetry() {
		if (activity.hasMore) {
		// isLoadingMore makes GoodsListLoadTask append the page and skip a repeat of the last
		// page. "6" is passed as the pageSize, as on the first load.
		activity.isLoadingMore = true;
        activity.listView.loadComplete();
        CommonUtils.setAnimationPlaying(activity.progressBar,true);	
		GoodsListLoadTask glTask = new GoodsListLoadTask(activity);
		glTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{activity.sortType,"6"});
		} else {
			activity.listView.loadComplete();
		}
	}

}
