/*
 * Handles the positive "Get it" button of the checkout retry dialog; like the cancel handler, it
 * dismisses the dialog and reloads the cart.
 */
package ph.norsatra.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;

class GetItRetryListener implements DialogInterface.OnClickListener{
	final CheckoutTask task;

	GetItRetryListener(CheckoutTask task) {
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
