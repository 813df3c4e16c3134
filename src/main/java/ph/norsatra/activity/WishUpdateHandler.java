/*
 * Load-more callback for the partner goods list. When another page exists, it sets isLoadingMore
 * and starts the page task with page size 6. Otherwise it ends the load state and restores focus.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import ph.norsatra.callback.OnLoadMoreListener;

class WishUpdateHandler implements OnLoadMoreListener{
	final PartnerGoodsListActivity activity;
	WishUpdateHandler(PartnerGoodsListActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onRetry() {
		if(activity.hasNextPage){
			activity.listView.setFocusable(false);
			activity.isLoadingMore = true;
			new AddClickListener(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{activity.sortOrder,"6"});
		}else{
			activity.listView.setFocusable(true);
			activity.listView.loadComplete();
		}
	}
}
