/*
 * Forwards each toggle event's checked state from the cart adapter to the cart fragment's
 * setContentVisible.
 */
package ph.norsatra.fragment;

import ph.norsatra.adapter.ToggleListener;

class CartCheckListener implements ToggleListener {

	final CartFragment fragment;

	CartCheckListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onToggled(boolean isChecked) {
		fragment.setContentVisible(isChecked);
	}

}
