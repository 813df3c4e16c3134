/*
 * Main-thread handler for the write-review screen. Message 0, which ReviewRatingChangeListener
 * sends on every rating change, restyles the submit button and enables it once a rating is chosen.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import ph.norsatra.R;

@SuppressLint("HandlerLeak")
class ReviewHandler extends Handler {
	final WriteReviewActivity activity;

	ReviewHandler(WriteReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.btnSubmit.setBackgroundResource(R.drawable.btn_express_checkout);
			activity.btnSubmit.setEnabled(true);
			break;
		}
	}
}
