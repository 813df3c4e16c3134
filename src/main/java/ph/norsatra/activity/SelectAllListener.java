/*
 * Mirrors the adapter's all-checked state onto the select-all checkbox and recomputes the refund
 * total shown in moneyView from the current item list.
 */
package ph.norsatra.activity;

import ph.norsatra.adapter.OnAllCheckedListener;
import ph.norsatra.utils.MoneyFormat;

class SelectAllListener implements OnAllCheckedListener {
    final ReturnInfoLoader parent;

    SelectAllListener(ReturnInfoLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onAllChecked(boolean allChecked) {
        parent.activity.selectAllCheckBox.setChecked(allChecked);
        parent.activity.moneyView.setText(MoneyFormat.formatPeso(
                "" + parent.activity.calculateRefundAmount(parent.activity.initReturn.getOrderSkuList())));
    }


}
