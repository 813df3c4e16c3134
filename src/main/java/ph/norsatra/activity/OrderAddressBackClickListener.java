/*
 * Back button on OrderAddressActivity: closes the screen and plays the reverse slide, entering
 * from the left and exiting to the right.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

class OrderAddressBackClickListener implements android.view.View.OnClickListener {
	final OrderAddressActivity activity;

	OrderAddressBackClickListener(OrderAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
