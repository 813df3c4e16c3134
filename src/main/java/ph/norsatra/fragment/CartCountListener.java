/*
 * Turns an adapter index-change event into a removal prompt for that single item, with false
 * passed as the all flag.
 */
package ph.norsatra.fragment;

import ph.norsatra.adapter.IndexChangeListener;

class CartCountListener implements IndexChangeListener {

	CartCountListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexesChanged(int groupPosition, int childPosition) {
		fragment.showRemoveDialog(groupPosition, childPosition, false);
	}

	final CartFragment fragment;
}
