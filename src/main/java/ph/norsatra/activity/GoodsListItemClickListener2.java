/*
 * Opens the details screen for a tapped item: the product id at that position in goodsList goes
 * into the "productId" extra and into AppConfig before GoodsDetailsActivity is started with a
 * slide from the right.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import ph.norsatra.R;
import ph.norsatra.manager.AppConfig;

class GoodsListItemClickListener2 implements OnItemClickListener 
{
	final SearchGoodsListActivity activity;

	GoodsListItemClickListener2(SearchGoodsListActivity searchGoodsListActivity) { 
		activity = searchGoodsListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
	{
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		// This relies on the view's adapter showing goodsList in its own order, so that position
		// picks the product the user tapped.
		String productId = activity.goodsList.get(position).getProductId();
		intent.putExtra("productId", productId);
		AppConfig.setProductId(productId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
