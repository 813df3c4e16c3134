/*
 * Opens goods details for an item in the rotating Top Selling strip, which shows one three-item
 * page of the repeated top-selling list at a time.
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;
import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.manager.AppConfig;

class TopSellingClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment fragment;

	TopSellingClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), GoodsDetailsActivity.class);
		// goodsList holds only the page now shown, so positions 0 to 2 map to it; the id goes into
		// the intent and AppConfig.
		String productId = fragment.goodsList.get(position).getProductId();
		intent.putExtra("productId", productId);
		AppConfig.setProductId(productId);
		fragment.getActivity().startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);

	}
}
