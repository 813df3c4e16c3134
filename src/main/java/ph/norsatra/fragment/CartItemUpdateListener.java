/*
 * Sends a quantity picked from a range selector to the server through CartUpdateTask.
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;

import ph.norsatra.adapter.RangeSelectListener;

class CartItemUpdateListener implements RangeSelectListener {

	CartItemUpdateListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRangeSelected(int groupPosition, int childPosition, int quantity) {
		// The arguments are strings in the order the task expects, so (0, 1, 4) becomes "0", "1",
		// "4" and asks for item 1 of group 0 to hold 4.
		new CartUpdateTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[]{""+groupPosition, ""+childPosition, ""+quantity});
	}

	final CartFragment fragment;
}
