/*
 * Dismiss handler for the positive "Get it" button of QuantityChangeListener's maximum-quantity
 * dialog; a click does nothing but close that dialog.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final QuantityChangeListener parent;

    DismissDialogListener2(QuantityChangeListener parent) {
        this.parent = parent;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
