/*
 * Starts PaymentSubmitTask on the thread pool when the submit control is tapped, but only once a
 * payment method has been chosen; a null paymentCode shows a prompt instead. The loading indicator
 * is shown before the task starts, and the task hides it when it finishes.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;

/**
 * Submits the chosen payment method for OrderPaymentActivity.
 */
class PaymentSubmitListener implements View.OnClickListener {

	private final OrderPaymentActivity activity;

	PaymentSubmitListener(OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (activity.paymentCode != null) {
			CommonUtils.showLoading(activity, true);
			new PaymentSubmitTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			ToastUtils.showToastLong("Please choose the payment");
		}
	}
}
