/*
 * Opens another goods details screen for a tapped related item. It stores that item's product id
 * in the manager AppConfig, then starts GoodsDetailsActivity without extras.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;
import ph.norsatra.entity.Goods;
import ph.norsatra.manager.AppConfig;

class GoodsDetailsRelatedItemClickListener implements AdapterView.OnItemClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsRelatedItemClickListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		// position indexes commendGoods, so the list's adapter must show those items in the same
		// order.
		AppConfig.setProductId(((Goods) this.activity.commendGoods.get(position)).getProductId());
		final Intent productIntent = new Intent(this.activity, GoodsDetailsActivity.class);
		this.activity.startActivity(productIntent);
		this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
