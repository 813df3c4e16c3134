/*
 * Reacts to one row's checkbox in the return list by updating that item's checked flag, and its
 * quantity where needed, then refreshing the refund total.
 */
package ph.norsatra.activity;

import ph.norsatra.adapter.OnCheckChangeListener;
import ph.norsatra.utils.MoneyFormat;

class ItemCheckListener implements OnCheckChangeListener {
    final ReturnInfoLoader parent;

    ItemCheckListener(ReturnInfoLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckChanged(int position, boolean isCheck) {
        // Tests the state before the toggle: an item that was checked with a quantity of "0" gets
        // "1" back; getReturnQty must parse as an int or this throws.
        if (parent.activity.initReturn.getOrderSkuList().get(position).isChecked() && (Integer.parseInt(parent.activity.initReturn.getOrderSkuList()
                .get(position).getReturnQty()) == 0)) {
            parent.activity.initReturn.getOrderSkuList().get(position).setReturnQty("1");
        }
        parent.activity.initReturn.getOrderSkuList().get(position).setChecked(isCheck);

        parent.activity.moneyView.setText(MoneyFormat.formatPeso("" + parent.activity
                .calculateRefundAmount(parent.activity.initReturn.getOrderSkuList())));
    }

}
