/*
 * Closes the shipping address screen and plays the slide-out-to-right animation, the reverse of
 * the in-from-right transition used when screens open.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

class ShippingAddressBackListener implements View.OnClickListener {

	final ShippingAddressActivity activity;

	ShippingAddressBackListener(ShippingAddressActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
