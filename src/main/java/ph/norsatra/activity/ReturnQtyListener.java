/*
 * Handles the minus button on a return row: stores the new quantity, refreshes the list and
 * recomputes the refund total.
 */
package ph.norsatra.activity;

import ph.norsatra.adapter.OnQuantityReduceListener;
import ph.norsatra.utils.MoneyFormat;

class ReturnQtyListener implements OnQuantityReduceListener {
    final ReturnInfoLoader parent;

    ReturnQtyListener(ReturnInfoLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onQuantityReduce(int position, int quantity) {
        parent.activity.initReturn.getOrderSkuList().get(position).setReturnQty(quantity + "");
        if (quantity > 0) {
            parent.activity.returnSkuAdapter.notifyDataSetChanged();
        } else if (quantity == 0) {
            // Reaching 0 unchecks the row and clears the select-all box, so a zero-quantity item
            // no longer counts as selected.
            parent.activity.initReturn.getOrderSkuList().get(position).setChecked(false);
            parent.activity.selectAllCheckBox.setChecked(false);
            parent.activity.returnSkuAdapter.notifyDataSetChanged();
        }

        parent.activity.moneyView.setText(MoneyFormat.formatPeso("" + parent.activity
                .calculateRefundAmount(parent.activity.initReturn.getOrderSkuList())));

    }

}
