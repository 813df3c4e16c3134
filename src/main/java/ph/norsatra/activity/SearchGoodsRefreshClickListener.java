package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Reloads results with page size 6, as the first load; params[0] is ignored because the task reads
 * activity.sortType.
 */
class SearchGoodsRefreshClickListener implements OnClickListener 
{
	final SearchGoodsListActivity activity;

	SearchGoodsRefreshClickListener(SearchGoodsListActivity searchGoodsListActivity) { 
		activity = searchGoodsListActivity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) 
	{
		// With items already loaded, the page number comes from goodsList.size() / 6 + 1.
		new GoodsListLoadTask2(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"", "6"});
	}
}
