/*
 * Shows the adapter's new checked-item count and total price in the cart footer.
 */
package ph.norsatra.fragment;

import ph.norsatra.R;
import ph.norsatra.adapter.PriceChangeListener;
import ph.norsatra.utils.MoneyFormat;

class CartTotalListener implements PriceChangeListener {

	CartTotalListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPriceChanged(int count, double totalPrice) {
		// The double is made into text first, so 150.0 reaches formatPeso as "150.0"; the result
		// is then used as the format string.
		fragment.totalPriceView.setText(String.format(MoneyFormat.formatPeso("" + totalPrice)));
		// The jiesuan string resource is a format string that is filled in with the item count.
		fragment.checkoutCountView.setText(String.format(fragment.getString(R.string.jiesuan), count));
	}

	final CartFragment fragment;
}
