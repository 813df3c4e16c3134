/*
 * Click handler for the ad dialog's negative button. At click time it reads negativeListener from
 * the builder and calls it with the dialog and Dialog.BUTTON_NEGATIVE. It does not dismiss the
 * dialog itself.
 */
package ph.norsatra.views;

import android.app.Dialog;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final AdDialogBuilder builder;
    final AdvDialog dialog;

    NegativeClickListener(AdDialogBuilder builder, AdvDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
    }      
   }
