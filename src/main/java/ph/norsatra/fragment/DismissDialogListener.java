/*
 * A dialog button listener that only dismisses the dialog it belongs to.
 */
package ph.norsatra.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	DismissDialogListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final CartFragment fragment;
}
