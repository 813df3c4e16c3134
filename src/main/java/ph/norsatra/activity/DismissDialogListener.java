/*
 * Dialog button handler for the return list screen; clicking it dismisses the dialog and starts no
 * task.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ReturnActivity activity;

    DismissDialogListener(ReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
