/*
 * Sleeps for two seconds and then sends MSG_CACHE_CLEARED to the settings fragment's handler.
 */
package ph.norsatra.fragment;

import android.os.Message;

class DelayedMessageRunnable implements Runnable {

	DelayedMessageRunnable(SettingFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		try {
			// The sleep blocks the calling thread, so this must run off the main thread.
			Thread.sleep(2000L);
			Message message = new Message();
			message.what = fragment.MSG_CACHE_CLEARED;
			fragment.handler.sendMessage(message);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final SettingFragment fragment;
}
