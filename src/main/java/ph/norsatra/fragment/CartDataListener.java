/*
 * Receives the loaded cart data and stores the group list and the per-group item lists on the
 * fragment. It then asks the fragment to recompute the total count.
 */
package ph.norsatra.fragment;

import java.util.List;
import java.util.Map;

import ph.norsatra.adapter.DataLoadedListener;

class CartDataListener implements DataLoadedListener {

	CartDataListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDataLoaded(List<Map<String, Object>> list, List<List<Map<String, Object>>> childList) {
		fragment.parentData = list;
		fragment.childData = childList;
		fragment.updateTotalCount();
	}

	final CartFragment fragment;
}
