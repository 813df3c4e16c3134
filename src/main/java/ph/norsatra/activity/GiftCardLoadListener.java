/*
 * Starts GiftCardLoadTask on the thread pool, shows the list and hides the empty view. The task
 * hides the list again if it ends with no cards.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class GiftCardLoadListener implements View.OnClickListener
{
	final GiftCardActivity activity;

	GiftCardLoadListener(final GiftCardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v)
	{
		final GiftCardLoadTask giftCardTask = new GiftCardLoadTask(this.activity);
		giftCardTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
		this.activity.giftCardListView.setVisibility(View.VISIBLE);
		this.activity.emptyView.setVisibility(View.GONE);
	}
}
