/*
 * Turns a group selection into a removal prompt for the whole group, passing child index 0 and
 * true as the all flag.
 */
package ph.norsatra.fragment;

import ph.norsatra.adapter.PositionSelectListener;

class CartItemSelectListener implements PositionSelectListener {

	CartItemSelectListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPositionSelected(int groupPosition) {
		fragment.showRemoveDialog(groupPosition, 0, true);
	}

	final CartFragment fragment;
}
