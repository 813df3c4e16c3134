/*
 * Caches the single icon view of one payment row.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;

class PaymentViewHolder {
	public ImageView icon;
}
