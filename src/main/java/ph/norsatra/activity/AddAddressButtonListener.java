/*
 * Opens AddAddressActivity from the shipping address screen when the button is clicked, passing
 * the boolean extra "addAddress" set to false.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;

class AddAddressButtonListener implements View.OnClickListener {

	final ShippingAddressActivity activity;

	AddAddressButtonListener(ShippingAddressActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AddAddressActivity.class);
		intent.putExtra("addAddress", false);
		activity.startActivity(intent);
	}
}
