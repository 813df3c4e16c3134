package ph.norsatra.views;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Confirmation dialog builder: title, message and a positive and a negative button.
 */
public class ConfirmDialogBuilder2 extends AlertDialog.Builder {

    /**
     * Same as ConfirmDialogBuilder; plain AlertDialog.Builder behaviour.
     */
    public ConfirmDialogBuilder2(Context context) {
        super(context);
    }
}
