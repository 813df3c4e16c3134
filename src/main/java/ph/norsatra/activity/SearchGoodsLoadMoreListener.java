/*
 * Answers the list view's load-more request: when the last reply reported another page it starts
 * GoodsListLoadTask2 on the thread pool in load-more mode, otherwise it only ends the loading
 * state.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import ph.norsatra.callback.OnLoadMoreListener;

class SearchGoodsLoadMoreListener implements OnLoadMoreListener 
{
	final SearchGoodsListActivity activity;

	SearchGoodsLoadMoreListener(SearchGoodsListActivity searchGoodsListActivity) { 
		activity = searchGoodsListActivity;
	}

	@Override
	public void onRetry() 
	{
		 if(activity.hasMore) {
			  	activity.listView.setFocusable(false);
	        	activity.listView.loadComplete();
	        	// loadingMore makes the task skip a repeated page and scroll both result views to
	        	// the bottom.
	        	activity.loadingMore = true;
				// Uses the current sort with the first load's page size of 6.
				new GoodsListLoadTask2(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{activity.sortType, "6"});
			  }
		  	  else 
		  	  {
		  		 activity.listView.loadComplete();
		  	  } 
	}
}
