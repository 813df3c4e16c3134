/*
 * Lets the user pick an address row in OrderAddressActivity, but only while the screen is in
 * modify or add-address mode; otherwise taps change nothing.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

class OrderAddressItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final OrderAddressActivity activity;

	OrderAddressItemClickListener(OrderAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
							long arg3) {
		if (activity.modify || activity.addAddress) {
			activity.addressAdapter.setSelectedPosition(position);
			activity.addressAdapter.notifyDataSetInvalidated();
			// selectedAddress is what OrderAddressNextClickListener and PlaceOrderTask2 read
			// afterwards.
			activity.selectedAddress = activity.addresses.get(position);
		}
	}
}
