/*
 * Caches the time, status and remark text views of one return record row.
 */
package ph.norsatra.adapter;

import android.widget.TextView;

 class ReturnOrderViewHolder {
	TextView timeText;
	TextView stateText;
	TextView remarkText;
}
