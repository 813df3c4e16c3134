/*
 * Add button on OrderAddressActivity. It opens AddAddressActivity with the boolean extra
 * addAddress set to true and plays a right-to-left slide, leaving the address screen on the back
 * stack.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;

import ph.norsatra.R;

class OrderAddressAddClickListener implements android.view.View.OnClickListener {
	final OrderAddressActivity activity;

	OrderAddressAddClickListener(OrderAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddAddressActivity.class);
		intent.putExtra("addAddress", true);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
