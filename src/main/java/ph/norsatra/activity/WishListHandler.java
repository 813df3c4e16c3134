/*
 * Main-thread handler for the wish-list screen. Message 0 toasts the errmsg string from the
 * message's data bundle, and message 1 refreshes the list adapter; other codes are ignored.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ph.norsatra.utils.ToastUtils;

@SuppressLint("HandlerLeak")
class WishListHandler extends Handler {
	final WishListActivity activity;

	WishListHandler(WishListActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Bundle data = msg.getData();
			ToastUtils.showToastLong(data.getString("errmsg"));
			break;
		case 1:
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
