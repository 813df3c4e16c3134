/*
 * Retries loading gift cards: it hides the empty view, starts the progress animation and runs a
 * new GiftCardLoadTask on the thread pool.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import ph.norsatra.utils.CommonUtils;

/**
 * 刷新监听
 */
class GiftCardRefreshListener implements View.OnClickListener
{
	final GiftCardActivity activity;

	GiftCardRefreshListener(final GiftCardActivity activity)
	{
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v)
	{
		this.activity.emptyView.setVisibility(View.GONE);

		// The task's onPreExecute starts this same animation too, and its onPostExecute stops it.
		CommonUtils.setAnimationPlaying(this.activity.progressImage, true);

		final GiftCardLoadTask giftCardTask = new GiftCardLoadTask(this.activity);
		giftCardTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
	}
}
