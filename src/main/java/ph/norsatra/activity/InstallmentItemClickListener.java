/*
 * When a row in the installment popup is picked, closes the popup, shows that plan's description
 * in bdoChooseView and stores its installment value on OrderPaymentActivity, which
 * PaymentSubmitTask later sends as paymentTerm.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.entity.BDO;

/**
 * Installment plan popup item click listener for OrderPaymentActivity.
 */
class InstallmentItemClickListener implements AdapterView.OnItemClickListener {

	private final OrderPaymentActivity activity;

	InstallmentItemClickListener(OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.bdoPopWindow.dismiss();
		activity.bdoChooseView.setText(((BDO) activity.bdoList.get(position)).getInstallmentDesc());
		activity.installment = ((BDO) activity.bdoList.get(position)).getInstallment();
	}
}
