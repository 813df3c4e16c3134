/*
 * Retries loading the goods details: it hides the empty view, starts the product progress
 * animation and runs a new GoodsDetailsLoadTask on the thread pool.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import ph.norsatra.utils.CommonUtils;

/**
 * 加载页面按钮监听
 */
class GoodsDetailsReloadListener implements View.OnClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsReloadListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v)
	{
		// The empty view is hidden first, so only the progress animation shows while the task
		// runs.
		this.activity.emptyView.setVisibility(View.GONE);
		CommonUtils.setAnimationPlaying(this.activity.productProgressBar, true);
		final GoodsDetailsLoadTask goodsDetailsTask = new GoodsDetailsLoadTask(this.activity);
		goodsDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
	}
}
