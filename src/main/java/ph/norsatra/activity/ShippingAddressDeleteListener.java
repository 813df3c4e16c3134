/*
 * Turns the adapter's address callback into a delete: the string it receives is sent as the
 * address id to ShippingAddressDeleteTask on the thread pool executor.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import ph.norsatra.adapter.OnSelectAddressListener;

class ShippingAddressDeleteListener implements OnSelectAddressListener {
	final ShippingAddressLoadTask loadTask;

	ShippingAddressDeleteListener(ShippingAddressLoadTask lt) {
		loadTask = lt;
	}

	@Override
	public void onAddressSelected(String address) {
		new ShippingAddressDeleteTask(loadTask.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{address});
	}
}
