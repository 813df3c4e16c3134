/*
 * Negative button of the payment detail dialog opened by OrderPaymentItemClickListener; it only
 * dismisses the dialog and leaves the payment state that listener already set.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class PaymentCancelDismissListener implements DialogInterface.OnClickListener {
	final OrderPaymentItemClickListener paymentClickListener;

	PaymentCancelDismissListener(OrderPaymentItemClickListener paymentClickListener) {
		this.paymentClickListener = paymentClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
