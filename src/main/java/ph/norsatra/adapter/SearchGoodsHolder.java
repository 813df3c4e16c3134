package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import ph.norsatra.entity.RatingBar;

/**
 * Holds the views of one search result row.
 */
class SearchGoodsHolder {
	ImageView image;
	TextView name;
	TextView listPrice;
	TextView realPrice;
	TextView priceOff;
	TextView score;
	TextView scoreCount;
	TextView orders;
	/**
	 * RatingBar is this app's own class from ph.norsatra.entity, not the Android widget.
	 */
	RatingBar ratingBar;
}
