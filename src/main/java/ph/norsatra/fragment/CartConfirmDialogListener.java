/*
 * Handles the confirm button of the cart removal dialog: it closes the dialog and starts a
 * DeleteCartTask for the chosen item or group.
 */
package ph.norsatra.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;

class CartConfirmDialogListener implements DialogInterface.OnClickListener {

	CartConfirmDialogListener(CartFragment fragment, int groupPosition, int childPosition, boolean all) {
		this.fragment = fragment;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		isChecked = all;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The task takes its arguments as strings, so group 1, child 2 and all false become "1",
		// "2" and "false".
		new DeleteCartTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "" + groupPosition, "" +
				childPosition, "" + isChecked);
	}

	final CartFragment fragment;
	final int groupPosition;
	final int childPosition;
	final boolean isChecked;
}
