/*
 * Starts AddAddressActivity on click with the "addAddress" extra set to false, which is the same
 * action AddAddressButtonListener takes for the shipping address screen.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;

class AddAddressClickListener implements View.OnClickListener {

	final ShippingAddressActivity activity;

	AddAddressClickListener(ShippingAddressActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddAddressActivity.class);
		intent.putExtra("addAddress", false);
		activity.startActivity(intent);
	}
}
