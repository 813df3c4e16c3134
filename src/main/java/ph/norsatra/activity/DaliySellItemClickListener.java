/*
 * Opens the product detail screen for the tapped daily-sale row, storing its product id both as an
 * intent extra and in the static manager AppConfig.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;

class DaliySellItemClickListener implements AdapterView.OnItemClickListener {
	final DaliySellActivity activity;

	DaliySellItemClickListener(DaliySellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		String productId = activity.goodsList.get(position).getProductId();
		intent.putExtra("productId", productId);
		ph.norsatra.manager.AppConfig.setProductId(productId);
		activity.startActivity(intent);
		// Unlike the click-and-ship list, this list finishes itself, so it is removed from the
		// back stack.
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
