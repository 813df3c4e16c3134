/*
 * Opens the goods options on the details screen when the buy control is clicked.
 */
package ph.norsatra.activity;

import android.view.View;

class GoodsDetailsBuyListener implements View.OnClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsBuyListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.openGoodsOptions();
	}
}
