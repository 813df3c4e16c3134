/*
 * Handles the negative button of the checkout retry dialog: dismisses the dialog and reloads the
 * cart on the thread-pool executor, with no parameters.
 */
package ph.norsatra.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;

class CancelRetryListener implements DialogInterface.OnClickListener{
	final CheckoutTask task;

	CancelRetryListener(CheckoutTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new LoadCartTask(task.fragment)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new String[0]);
	}
}
