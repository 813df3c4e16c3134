/*
 * Handles a tap in OrderPaymentActivity's payment method list. It first repaints the row
 * backgrounds to mark the tapped row, then branches on the method id. Method "1" is accepted only
 * while the app's paused flag is set, "26" shows a separate bank detail panel, and any other id is
 * accepted at once. An accepted method other than "26" sets paymentCode and sends the activity's
 * handler a message with what = selectedIndex and a PaymentName string.
 */
package ph.norsatra.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ConfirmDialogBuilder2;

class OrderPaymentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final OrderPaymentActivity activity;

	OrderPaymentItemClickListener(OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
		// Selection is shown by painting child views directly rather than through the adapter;
		// child index i is compared with the tapped position.
		for (int i = 0; i < parent.getCount(); i++) {
			View v = parent.getChildAt(i);
			if (position == i) {
				v.setBackgroundResource(R.drawable.color_selected);
			} else {
				v.setBackgroundResource(R.drawable.color_normal);
			}
		}

		if (activity.payments.get(position).getPaymentMethodId().equals("1")) {
			activity.bdoLayout.setVisibility(View.GONE);
			activity.detailView.setVisibility(View.VISIBLE);
			// When isPaused is false, method "1" is refused: a dialog shows its detail with HTML
			// tags removed, paymentCode is cleared and the detail text says cash on delivery is
			// unavailable.
			if (AppContext.getInstance().isPaused()) {
				// Here the name stays local, whereas the final branch also stores it in
				// activity.paymentName.
				String paymentName = activity.payments.get(position).getPaymentMethodDetail();
				activity.paymentCode = activity.payments.get(position).getPaymentMethodId();
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putString("PaymentName", paymentName);
				msg.setData(data);
				msg.what = activity.selectedIndex;
				activity.handler.sendMessage(msg);
			} else {
				ConfirmDialogBuilder2 builder = new ConfirmDialogBuilder2(activity);
				String paymentDetail = Utils.delHTMLTag(activity.payments.get(position).getPaymentMethodDetail());
				builder.setMessage(paymentDetail);
				// Both dialog buttons only dismiss the dialog. The cleared paymentCode and message
				// below are set straight after show, without waiting for a choice.
				builder.setPositiveButton("Get it", new PaymentGetItDismissListener(this));
				builder.setNegativeButton("取消", new PaymentCancelDismissListener(this));
				Dialog dialog = builder.create();
				dialog.show();
				activity.paymentCode = null;
				activity.detailView.setText("Cash on delivery not available");
			}
		} else if (activity.payments.get(position).getPaymentMethodId().equals("26")) {
			// Method "26" shows bdoLayout with its stripped detail text and records the code, but
			// sends no handler message.
			activity.bdoLayout.setVisibility(View.VISIBLE);
			activity.detailView.setVisibility(View.GONE);
			activity.bdoDetailView.setText(Utils
					.delHTMLTag(activity.payments.get(position)
							.getPaymentMethodDetail()));
			activity.paymentCode = activity.payments.get(position)
					.getPaymentMethodId();
		} else {
			activity.bdoLayout.setVisibility(View.GONE);
			activity.detailView.setVisibility(View.VISIBLE);
			activity.paymentName = activity.payments.get(position).getPaymentMethodDetail();
			activity.paymentCode = activity.payments.get(position).getPaymentMethodId();
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("PaymentName", activity.paymentName);
			msg.setData(data);
			msg.what = activity.selectedIndex;
			activity.handler.sendMessage(msg);
		}
	}
}
