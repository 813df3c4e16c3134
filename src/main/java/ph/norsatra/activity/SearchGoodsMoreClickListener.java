package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Requests results with page size 6, as the first load, using the same call as the refresh button.
 */
class SearchGoodsMoreClickListener implements OnClickListener 
{
	final SearchGoodsListActivity activity;

	SearchGoodsMoreClickListener(SearchGoodsListActivity searchGoodsListActivity) { 
		activity = searchGoodsListActivity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) 
	{
		// The page depends on how many items are already loaded: with 12 items, page 3 is
		// requested.
		new GoodsListLoadTask2(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"", "6"});
	}
}
