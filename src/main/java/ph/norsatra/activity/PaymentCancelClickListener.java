/*
 * Closes the dialog that PaymentSubmitTask shows for code "20010" when its negative button is
 * pressed, with no other action.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class PaymentCancelClickListener implements DialogInterface.OnClickListener {

	private final PaymentSubmitTask task;

	PaymentCancelClickListener(PaymentSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
