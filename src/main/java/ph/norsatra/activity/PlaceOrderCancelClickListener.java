/*
 * Closes the code "20010" dialog from PlaceOrderTask when its negative button is pressed, with no
 * other action.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class PlaceOrderCancelClickListener implements DialogInterface.OnClickListener {

	private final PlaceOrderTask task;

	PlaceOrderCancelClickListener(PlaceOrderTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
