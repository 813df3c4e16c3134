/*
 * Opens a quantity input dialog for the tapped cart item and keeps it in the fragment so that the
 * input callback can dismiss it later.
 */
package ph.norsatra.fragment;

import ph.norsatra.adapter.QuantityChangeListener;
import ph.norsatra.views.CountInputDialog;

class CartEditListener implements QuantityChangeListener {

	CartEditListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onQuantityChanged(int groupPosition, int childPosition) {
		// Kept in fragment.dialog because CartInputCallback dismisses the dialog through that
		// field.
		fragment.dialog = new CountInputDialog(fragment.getActivity(),
				new CartInputCallback(this, groupPosition, childPosition));
	}

	final CartFragment fragment;
}
