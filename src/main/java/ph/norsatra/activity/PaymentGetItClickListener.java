/*
 * Closes the code "20010" dialog from PaymentSubmitTask when its "Get it" button is pressed, with
 * no other action.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class PaymentGetItClickListener implements DialogInterface.OnClickListener {

	private final PaymentSubmitTask task;

	PaymentGetItClickListener(PaymentSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
