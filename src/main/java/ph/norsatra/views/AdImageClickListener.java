package ph.norsatra.views;

import android.view.View;

/**
 * A tap on the ad image closes the dialog and follows the ad's link through the cancel listener.
 */
class AdImageClickListener implements View.OnClickListener {

    final AdDialogBuilder builder;
    final AdvDialog dialog;
    AdImageClickListener(AdDialogBuilder builder, AdvDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The dialog is dismissed first, so the listener runs after it is closed. 0 is passed as
        // the button index.
        builder.cancelListener.onClick(dialog, 0);
    }
}
