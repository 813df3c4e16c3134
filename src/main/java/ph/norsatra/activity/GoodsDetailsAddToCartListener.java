/*
 * Opens the goods options on the details screen when the add-to-cart control is clicked.
 */
package ph.norsatra.activity;

import android.view.View;

class GoodsDetailsAddToCartListener implements View.OnClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsAddToCartListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.openGoodsOptions();
	}
}
