/*
 * Runs a fresh ShippingAddressLoadTask on the thread pool executor when clicked, the same action
 * as ShippingAddressLoadClickListener; NewApi is suppressed for executeOnExecutor.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class ShippingAddressRefreshListener implements View.OnClickListener {

	final ShippingAddressActivity activity;

	ShippingAddressRefreshListener(ShippingAddressActivity a) {
		activity = a;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		new ShippingAddressLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
}
