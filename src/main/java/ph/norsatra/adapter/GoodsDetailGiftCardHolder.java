/*
 * Caches the description and expiry text views of one promotion row.
 */
package ph.norsatra.adapter;

import android.widget.TextView;

class GoodsDetailGiftCardHolder {
	TextView expireTime;
	TextView desc;
}
