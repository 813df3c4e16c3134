/*
 * Starts an AddWishlistTask for the cart item that a position-move event reports. Its group and
 * child indexes are passed as strings, so (2, 0) becomes "2", "0".
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;

import ph.norsatra.adapter.PositionMoveListener;

class CartQuantityListener implements PositionMoveListener {

	CartQuantityListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPositionMoved(int groupPosition, int childPosition) {
		new AddWishlistTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[]{""+groupPosition, ""+childPosition});
	}

	final CartFragment fragment;
}
