/*
 * Saves the edited address: once validateInput passes, it shows the loading dialog and starts
 * EditAddressSubmitTask, which dismisses that dialog on every outcome.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class EditAddressSaveListener implements View.OnClickListener {
	final EditAddressActivity activity;

	EditAddressSaveListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (activity.validateInput() == true) {
			activity.showLoading();

			final EditAddressSubmitTask submitTask = new EditAddressSubmitTask(
					activity);
			submitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
}
