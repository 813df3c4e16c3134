/*
 * Posts the string "shopping" on the default EventBus when clicked, so it reaches any subscriber
 * that handles String events.
 */
package ph.norsatra.fragment;

import android.view.View;

import de.greenrobot.event.EventBus;

class CartShoppingClickListener implements View.OnClickListener {

	CartShoppingClickListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		EventBus.getDefault().post("shopping");
	}

	final CartFragment fragment;
}
