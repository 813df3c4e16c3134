/*
 * Receives the dismiss callback of a popup on OrderPaymentActivity and takes no action when it
 * closes.
 */
package ph.norsatra.activity;

import android.widget.PopupWindow;

class PaymentPopupDismissListener implements PopupWindow.OnDismissListener {

	private final OrderPaymentActivity activity;

	PaymentPopupDismissListener(OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
