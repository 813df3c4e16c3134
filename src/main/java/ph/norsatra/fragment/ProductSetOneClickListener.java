/*
 * Opens goods details for an item in the second home product grid, whose items are the first six
 * goods of product group index 1, kept in fourGoods.
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;
import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.manager.AppConfig;

class ProductSetOneClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment fragment;

	ProductSetOneClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), GoodsDetailsActivity.class);
		// The position indexes fourGoods directly; the id is both put in the intent as productId
		// and stored in AppConfig.
		String productId = fragment.fourGoods.get(position).getProductId();
		intent.putExtra("productId", productId);
		AppConfig.setProductId(productId);
		fragment.getActivity().startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);

	}
}
