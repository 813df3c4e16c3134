/*
 * Handles messages for the details screen: what 1 moves the product pager to the activity's
 * currentPage, and other codes are ignored.
 */
package ph.norsatra.activity;

import android.os.Handler;
import android.os.Message;

class GoodsDetailsPageHandler extends Handler
{
	final GoodsDetailsActivity activity;

	GoodsDetailsPageHandler(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what) {
			case 1:
				this.activity.productPager.setCurrentItem(this.activity.currentPage);
				break;
			default:
				break;
		}
	}
}
