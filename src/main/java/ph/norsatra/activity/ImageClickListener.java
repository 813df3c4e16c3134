/*
 * Clears the brand, price and sort filters, hides the empty view, starts the progress animation
 * and reloads goods with page size 6.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import ph.norsatra.utils.CommonUtils;

class ImageClickListener implements View.OnClickListener{
	
	final PartnerGoodsListActivity activity;
	
	ImageClickListener(PartnerGoodsListActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v){
		activity.emptyView.setVisibility(View.GONE);
		CommonUtils.setAnimationPlaying(activity.progressBar, true);
		activity.brandId = "";
		activity.minPrice = "";
		activity.maxPrice = "";
		activity.sortOrder = "";
		
		// sortOrder was just emptied, so the first argument is always "". The task reads only the
		// second one.
		new AddClickListener(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{activity.sortOrder,"6"});
		
		
		
	}
}
