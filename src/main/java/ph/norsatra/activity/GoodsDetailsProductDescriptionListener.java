/*
 * Opens the product description web view for the product id held in the manager AppConfig, sliding
 * in from the right.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;

import ph.norsatra.R;
import ph.norsatra.manager.AppConfig;

//商品详情 商品简介 跳转
class GoodsDetailsProductDescriptionListener implements View.OnClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsProductDescriptionListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		final Intent intentProduct = new Intent(this.activity, ProductDescriWebViewActivity.class);
		// The id comes from the shared AppConfig rather than from this activity, so it is
		// whichever product id was set last.
		intentProduct.putExtra("productId", AppConfig.getProductId());
		this.activity.startActivity(intentProduct);
		this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
