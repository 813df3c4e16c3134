/*
 * Reloads the address list on click by running ShippingAddressLoadTask on the thread pool
 * executor; NewApi is suppressed because executeOnExecutor needs API level 11.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class ShippingAddressLoadClickListener implements View.OnClickListener {

	final ShippingAddressActivity activity;

	ShippingAddressLoadClickListener(ShippingAddressActivity a) {
		activity = a;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		new ShippingAddressLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
}
