/*
 * Caches the four text views of one gift card row.
 */
package ph.norsatra.adapter;

import android.widget.TextView;

class GiftCardHolder {
	TextView certificateNo;
	TextView expireTime;
	TextView amount;
	TextView expired;
}
