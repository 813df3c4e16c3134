/*
 * Opens the section for product group index 3, the group behind the bannerGoods grid, through the
 * fragment's onSectionClick.
 */
package ph.norsatra.fragment;

import android.view.View;

class ProductSetThreeMoreClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	ProductSetThreeMoreClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		fragment.onSectionClick(fragment.homeData.getProduct_list().get(3).getProductType());
	}

}
