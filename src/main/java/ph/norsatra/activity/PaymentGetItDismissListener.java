/*
 * "Get it" button of the payment detail dialog opened by OrderPaymentItemClickListener; it only
 * dismisses the dialog and changes no payment state.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class PaymentGetItDismissListener implements DialogInterface.OnClickListener {
	final OrderPaymentItemClickListener paymentClickListener;

	PaymentGetItDismissListener(OrderPaymentItemClickListener paymentClickListener) {
		this.paymentClickListener = paymentClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
