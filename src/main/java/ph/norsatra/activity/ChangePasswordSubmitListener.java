/*
 * Starts a password change when the submit control is clicked, but only after the activity's
 * validateInput check passes; ChangePasswordTask does the request.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class ChangePasswordSubmitListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordSubmitListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			ChangePasswordTask changePasswordTask = new ChangePasswordTask(activity);
			// The thread-pool executor lets the task run alongside other AsyncTasks instead of
			// waiting in the default serial queue.
			changePasswordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		}
	}
}
