/*
 * Shows a payment name in OrderPaymentActivity's detail view, but only for messages whose what
 * equals selectedIndex, so messages for any other index are ignored. HTML tags are stripped from
 * the "PaymentName" value before display, and the text color is set to the common text color.
 */
package ph.norsatra.activity;

import android.os.Handler;
import android.os.Message;

import ph.norsatra.R;
import ph.norsatra.utils.Utils;

class PaymentNameHandler extends Handler {

	private final OrderPaymentActivity activity;

	PaymentNameHandler(OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == activity.selectedIndex) {
			activity.detailView.setText(Utils.delHTMLTag(msg.getData().getString("PaymentName")));
			activity.detailView.setTextColor(activity.getResources().getColor(R.color.commo_text_color));
		}
		super.handleMessage(msg);
	}
}
