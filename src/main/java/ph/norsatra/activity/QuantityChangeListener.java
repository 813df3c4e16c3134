/*
 * Handles the plus button on a return row: keeps the new quantity if it does not exceed the item's
 * maximum, otherwise explains the limit in a dialog.
 */
package ph.norsatra.activity;

import ph.norsatra.adapter.OnQuantityAddListener;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.views.ConfirmDialogBuilder2;

class QuantityChangeListener implements OnQuantityAddListener {
    final ReturnInfoLoader parent;

    QuantityChangeListener(ReturnInfoLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onQuantityAdd(int position, int quantity) {
        // The maximum comes from activity.orderSkuList, the copy of server quantities that
        // ReturnInfoLoader made before resetting each row to "1"; with a maximum of "3", quantity
        // 3 is kept and 4 opens the dialog.
        if (quantity <= Integer.parseInt(parent.activity.orderSkuList.get(position).getReturnQty())) {
            parent.activity.initReturn.getOrderSkuList().get(position).setReturnQty(quantity + "");
            parent.activity.returnSkuAdapter.notifyDataSetChanged();
            parent.activity.moneyView.setText(MoneyFormat.formatPeso("" + parent.activity
                    .calculateRefundAmount(parent.activity.initReturn.getOrderSkuList())));
        } else {
            ConfirmDialogBuilder2 dialog = new ConfirmDialogBuilder2(parent.activity);
            dialog.setMessage("The maximum quantity is "
                    + parent.activity.orderSkuList.get(position)
                    .getReturnQty() + ".");

            // Both dialog buttons only dismiss it, so the quantity stays as it was.
            dialog.setPositiveButton("Get it", new DismissDialogListener2(this));


            dialog.setNegativeButton("cancel" , new CancelDismissListener(this));

            dialog.create().show();
        }


    }

}
