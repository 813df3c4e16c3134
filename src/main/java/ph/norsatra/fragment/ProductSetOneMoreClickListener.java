/*
 * Opens the section for product group index 1, the group behind the fourGoods grid, through the
 * fragment's onSectionClick.
 */
package ph.norsatra.fragment;

import android.view.View;

class ProductSetOneMoreClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	ProductSetOneMoreClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		fragment.onSectionClick(fragment.homeData.getProduct_list().get(1).getProductType());

	}
}
