/*
 * Opens the section for product group index 2, the group behind the topSellingGoods grid, through
 * the fragment's onSectionClick.
 */
package ph.norsatra.fragment;

import android.view.View;

class ProductSetTwoMoreClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	ProductSetTwoMoreClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		fragment.onSectionClick(fragment.homeData.getProduct_list().get(2).getProductType());
	}
}
