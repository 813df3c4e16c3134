/*
 * Opens the details screen for the tapped product. Its id is passed both as the "productId" intent
 * extra and through the shared manager config, which GoodsDetailsLoadTask reads for its request.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;
import ph.norsatra.entity.Goods;

class GoodsListItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsListActivity activity;

    GoodsListItemClickListener(GoodsListActivity goodslistactivity) {
		activity = goodslistactivity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        // position indexes goodsList directly, so the adapters must show goodsList in the same
        // order.
        String productId = ((Goods) activity.goodsList.get(position)).getProductId();
        intent.putExtra("productId", productId);
        ph.norsatra.manager.AppConfig.setProductId(productId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

}
