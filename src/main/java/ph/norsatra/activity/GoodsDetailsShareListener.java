/*
 * Opens the goods options on the details screen when the share control is clicked.
 */
package ph.norsatra.activity;

import android.view.View;

class GoodsDetailsShareListener implements View.OnClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsShareListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.openGoodsOptions();
	}
}
