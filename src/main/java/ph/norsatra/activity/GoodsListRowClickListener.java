/*
 * Opens the details screen for the tapped row, sending its product id as the "productId" extra and
 * storing it in the shared manager config that GoodsDetailsLoadTask reads for its request.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;
import ph.norsatra.entity.Goods;

class GoodsListRowClickListener implements AdapterView.OnItemClickListener {

    final GoodsListActivity activity;

    GoodsListRowClickListener(GoodsListActivity goodslistactivity) {
		activity = goodslistactivity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		// position maps straight into goodsList, so the row order must match that list.
		String productId = ((Goods) activity.goodsList.get(position)).getProductId();
		intent.putExtra("productId", productId);
		ph.norsatra.manager.AppConfig.setProductId(productId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

}
