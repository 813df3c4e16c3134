/*
 * Handler that lets OrderAddressActivity react to messages by their what code. Code 0 moves on to
 * OrderPlaceActivity and closes the address screen, code 1 shows the save and add-address buttons,
 * and any other code is ignored.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import ph.norsatra.R;

class OrderAddressHandler extends android.os.Handler {
	final OrderAddressActivity activity;

	OrderAddressHandler(OrderAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				Intent intent = new Intent(activity, OrderPlaceActivity.class);
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			case 1:
				activity.saveButton.setVisibility(View.VISIBLE);
				activity.addAddressButton.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}
}
