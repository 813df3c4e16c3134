/*
 * Opens the goods options on the details screen when the cart control is clicked.
 */
package ph.norsatra.activity;

import android.view.View;

class GoodsDetailsCartListener implements View.OnClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsCartListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.openGoodsOptions();
	}
}
