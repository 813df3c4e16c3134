/*
 * Opens the details screen for a tapped goods item. The tapped position indexes activity.goodsList
 * directly, so that list must match what the adapter shows. The product id is passed both as an
 * intent extra and through AppConfig.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;
import ph.norsatra.entity.Goods;
import ph.norsatra.manager.AppConfig;

class CountClickListener implements AdapterView.OnItemClickListener{
	final PartnerGoodsListActivity activity;
	CountClickListener(PartnerGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			Intent intent = new Intent(activity, GoodsDetailsActivity.class);
			Goods goods = activity.goodsList.get(arg2);
			String productId = goods.getProductId();
			intent.putExtra("productId", productId);
			AppConfig.setProductId(productId);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
