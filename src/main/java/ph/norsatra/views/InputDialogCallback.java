/*
 * Callback that receives the dialog's input field when the confirm button is clicked. Reading the
 * text and closing the dialog are up to the implementer.
 */
package ph.norsatra.views;

import android.widget.EditText;

public interface InputDialogCallback {
    public void onConfirm(EditText text);
}
