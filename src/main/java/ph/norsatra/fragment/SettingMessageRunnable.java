/*
 * Sends MSG_CLEAN_CACHE to the settings fragment's handler at once, with no delay.
 */
package ph.norsatra.fragment;

import android.os.Message;

class SettingMessageRunnable implements Runnable {

	SettingMessageRunnable(SettingFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		Message msg = new Message();
		msg.what = fragment.MSG_CLEAN_CACHE;
		fragment.handler.sendMessage(msg);
	}

	final SettingFragment fragment;
}
