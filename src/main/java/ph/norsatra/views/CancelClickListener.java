/*
 * Click handler that only dismisses the InputDialog it was built with, without calling any
 * callback.
 */
package ph.norsatra.views;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final InputDialog dialog;

    CancelClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
