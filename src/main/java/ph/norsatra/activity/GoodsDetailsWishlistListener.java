/*
 * Opens the goods options on the details screen when the wishlist control is clicked.
 */
package ph.norsatra.activity;

import android.view.View;

class GoodsDetailsWishlistListener implements View.OnClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsWishlistListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.openGoodsOptions();
	}
}
