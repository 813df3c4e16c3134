/*
 * Opens the product page for a tapped line in an order's detail list. The orderSkus entry at the
 * same position supplies the productId extra for GoodsDetailsActivity, which opens with a
 * right-to-left slide while the details screen stays underneath.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;

class OrderDetailsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final OrderDetailsActivity activity;

	OrderDetailsItemClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		intent.putExtra("productId",
				activity.orderSkus.get(position).getProductId());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
