/*
 * Implements EmptyCallback and only holds the cart fragment it is given at construction.
 */
package ph.norsatra.fragment;

import ph.norsatra.adapter.EmptyCallback;

class CartEmptyListener implements EmptyCallback {

	CartEmptyListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	final CartFragment fragment;
}
