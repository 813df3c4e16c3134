/*
 * Shows the next three items of the repeated Top Selling list in its grid, wrapping to the start
 * after the last page, and replaces the adapter on each click.
 */
package ph.norsatra.fragment;

import android.view.View;

import java.util.ArrayList;

import ph.norsatra.adapter.GoodsAdapter;
import ph.norsatra.entity.Goods;

class TopSellingPageClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	TopSellingPageClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goodsList = new ArrayList<Goods>();
		// secondGoods has a length that is a multiple of three, so scrollPosition lands exactly on
		// its size after the last page. With 12 items, pages start at 0, 3, 6 and 9, then 12
		// resets to 0.
		if (fragment.scrollPosition != fragment.secondGoods.size()) {

			for (int i = fragment.scrollPosition; i < fragment.scrollPosition + 3; i++) {

				fragment.goodsList.add(fragment.secondGoods.get(i));

			}

			fragment.scrollPosition = fragment.scrollPosition + 3;

		} else {

			fragment.scrollPosition = 0;

			for (int i = fragment.scrollPosition; i < fragment.scrollPosition + 3; i++) {

				fragment.goodsList.add(fragment.secondGoods.get(i));

			}

			fragment.scrollPosition = fragment.scrollPosition + 3;
		}

		fragment.adapter = new GoodsAdapter(fragment.getActivity(), fragment.goodsList);
		fragment.topSellingGrid.setAdapter(fragment.adapter);
	}

}
