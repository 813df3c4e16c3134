/*
 * Resets the brand, price and sort filters of the goods list and starts a fresh load, hiding the
 * empty view and starting the spinner before the request.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import ph.norsatra.utils.CommonUtils;

class GoodsListResetClickListener implements View.OnClickListener {

    final GoodsListActivity activity;

    GoodsListResetClickListener(GoodsListActivity goodslistactivity) {
		activity = goodslistactivity;
	}

	@SuppressLint("NewApi")
	@Override
    public void onClick(View v) {
		activity.emptyView.setVisibility(View.GONE);	
		CommonUtils.setAnimationPlaying(activity.progressBar, true);		
		activity.brandId ="";
		activity.minPrice ="";
		activity.maxPrice ="";
		activity.sortType ="";
		GoodsListLoadTask glTask = new GoodsListLoadTask(activity);
		// executeOnExecutor requires API level 11, which is why NewApi is suppressed on onClick.
		// The first argument is the now-empty sortType, and "6" is the page size.
		glTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{activity.sortType,"6"});
    }

}
