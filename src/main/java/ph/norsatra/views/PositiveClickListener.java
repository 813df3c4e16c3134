/*
 * Click handler for the ad dialog's positive button. At click time it reads positiveListener from
 * the builder and calls it with the dialog and Dialog.BUTTON_POSITIVE. It does not dismiss the
 * dialog itself.
 */
package ph.norsatra.views;

import android.app.Dialog;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

    final AdDialogBuilder builder;
    final AdvDialog dialog;
    PositiveClickListener(AdDialogBuilder builder, AdvDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
    }
}
