/*
 * Plain holder for the five views of one message list row.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    ImageView icon;
    TextView shopName;
    TextView message;
    TextView time;
    TextView msgCount;
}
