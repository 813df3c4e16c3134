/*
 * Closes the code "20010" dialog from PlaceOrderTask when its "Get it" button is pressed, with no
 * other action.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class PlaceOrderGetItClickListener implements DialogInterface.OnClickListener {

	private final PlaceOrderTask task;

	PlaceOrderGetItClickListener(PlaceOrderTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
