package ph.norsatra.views;

import android.widget.EditText;

/**
 * Called when the count input dialog is confirmed, with its input field.
 */
public interface EditTextListener {
    /**
     * This gets the field rather than its text, so the listener reads and checks the input itself.
     */
    void onConfirm(EditText editText);
}
