/*
 * Handler bound to MainActivity. Message codes 0 and 18, and all others, are ignored after the
 * base Handler handling.
 */
package ph.norsatra.activity;

import android.os.Handler;
import android.os.Message;

public final class MainActivityHandler extends Handler {

	final MainActivity activity;

	public MainActivityHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:

			break;
		case 18:
			break;
		default:
			break;
		}
	}
}
