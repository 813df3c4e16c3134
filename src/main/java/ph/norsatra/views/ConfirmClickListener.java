/*
 * Click handler for the confirm button. It passes the InputDialog's EditText to the
 * InputDialogCallback and does not dismiss the dialog, so closing is left to the callback.
 */
package ph.norsatra.views;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final InputDialog dialog;
    final InputDialogCallback listener;

    ConfirmClickListener(InputDialog dialog, InputDialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public void onClick(View view) {

        listener.onConfirm(dialog.editText);
    }
}
