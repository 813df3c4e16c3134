package ph.norsatra.views;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Confirmation dialog builder: title, message and a positive and a negative button.
 */
public class ConfirmDialogBuilder extends AlertDialog.Builder {

    /**
     * Adds nothing to AlertDialog.Builder; callers set title, message and buttons.
     */
    public ConfirmDialogBuilder(Context context) {
        super(context);
    }
}
