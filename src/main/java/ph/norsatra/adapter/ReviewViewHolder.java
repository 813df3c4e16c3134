/*
 * Caches the four text views and the rating bar of one review row, along with the adapter that
 * owns it.
 */
package ph.norsatra.adapter;

import android.widget.TextView;

import ph.norsatra.entity.RatingBar;

 class ReviewViewHolder {
	TextView customerText;
    TextView subjectText;
    TextView dateText;
    TextView messageText;
    RatingBar ratingBar;
    final ReviewAdapter adapter;

    ReviewViewHolder(ReviewAdapter adapter) {
        this.adapter = adapter;
    }
}
