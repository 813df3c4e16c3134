/*
 * Handler bound to ReferralActivity. handleMessage forwards to the base class and then returns for
 * every what value.
 */
package ph.norsatra.activity;

import android.os.Handler;
import android.os.Message;

 class ReferralHandler extends Handler{
	final ReferralActivity activity;
        ReferralHandler(ReferralActivity activity) {
		this.activity = activity;
	}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// no message type is acted on
			switch (msg.what) {
			case 1:
				break;
			case 2:
				break;

			default:
				break;
			}
			
			
		}
	}
