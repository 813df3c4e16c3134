/*
 * Next button on the address screen. If the selected address has a non-null address string,
 * PlaceOrderTask2 saves it and continues; otherwise a toast asks the user to choose one.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.utils.ToastUtils;

class OrderAddressNextClickListener implements android.view.View.OnClickListener {
	final OrderAddressActivity activity;

	OrderAddressNextClickListener(OrderAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedAddress.getAddress() != null) {
			new PlaceOrderTask2(activity).execute();
		} else {
			ToastUtils.showToastLong("Please choose the address.");
		}
	}
}
