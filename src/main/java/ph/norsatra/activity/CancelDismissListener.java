/*
 * Dismiss handler for the negative "cancel" button of the maximum-quantity dialog that
 * QuantityChangeListener shows; a click only closes the dialog.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final QuantityChangeListener parent;

    CancelDismissListener(QuantityChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
