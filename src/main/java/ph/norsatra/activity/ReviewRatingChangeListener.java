/*
 * Records the chosen star count as the review score and posts message 0 to the activity's handler,
 * which enables the submit button.
 */
package ph.norsatra.activity;

import android.os.Message;

import ph.norsatra.entity.RatingBar;

class ReviewRatingChangeListener implements RatingBar.OnRatingChangeListener {
	final WriteReviewActivity activity;

	ReviewRatingChangeListener(WriteReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChange(int RatingCount) {
		activity.score = RatingCount;
		Message msg = Message.obtain();
		msg.what = 0;
		activity.handler.sendMessage(msg);
	}

}
