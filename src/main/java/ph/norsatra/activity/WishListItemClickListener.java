/*
 * Opens the product details screen for the tapped wish-list item. Its product id is passed both as
 * the productId intent extra and through the shared manager AppConfig.setProductId.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.manager.AppConfig;

class WishListItemClickListener implements AdapterView.OnItemClickListener {
	final WishListActivity activity;

	WishListItemClickListener(WishListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		intent.putExtra("productId", activity.goods.get(position)
				.getProductId());
		AppConfig.setProductId(activity.goods.get(position)
				.getProductId());
		activity.startActivity(intent);
	}
}
