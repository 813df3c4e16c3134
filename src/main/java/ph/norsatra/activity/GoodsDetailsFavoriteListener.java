/*
 * Opens the goods options on the details screen when the favorite control is clicked.
 */
package ph.norsatra.activity;

import android.view.View;

class GoodsDetailsFavoriteListener implements View.OnClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsFavoriteListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.openGoodsOptions();
	}
}
