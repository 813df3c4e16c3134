/*
 * Back button on the pay web view screen. It resets the app-wide cart count to zero, then closes
 * the screen with a left-to-right slide.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;

class OrderPayBackClickListener implements android.view.View.OnClickListener {
	final OrderPayWebviewActivity activity;

	OrderPayBackClickListener(OrderPayWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppContext.getInstance().setCartCount(0);
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
