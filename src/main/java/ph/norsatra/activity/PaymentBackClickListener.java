/*
 * Finishes OrderPaymentActivity when its back control is tapped and applies the left-to-right
 * slide animation to the exit.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

/**
 * Back click listener for OrderPaymentActivity.
 */
class PaymentBackClickListener implements View.OnClickListener {

	private final OrderPaymentActivity activity;

	PaymentBackClickListener(OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
