/*
 * Receives an address id from the adapter's set-default action and runs ShippingAddressDefaultTask
 * on the thread pool executor, so it may overlap other tasks.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import ph.norsatra.adapter.OnSetDefaultListener;

class ShippingAddressDefaultListener implements OnSetDefaultListener {
	final ShippingAddressLoadTask loadTask;

	ShippingAddressDefaultListener(ShippingAddressLoadTask lt) {
		loadTask = lt;
	}

	@Override
	public void onDefaultSet(String addressId) {
		new ShippingAddressDefaultTask(loadTask.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{addressId});
	}
}
