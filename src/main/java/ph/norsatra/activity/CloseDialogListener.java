/*
 * Dialog button handler for the details screen whose only action is to dismiss the dialog it
 * belongs to.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final ReturnDetailsActivity activity;
    CloseDialogListener(ReturnDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
