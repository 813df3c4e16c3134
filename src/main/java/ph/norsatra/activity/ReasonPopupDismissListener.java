package ph.norsatra.activity;

import android.widget.PopupWindow;

/**
 * Dismiss listener for the reason popup; closing it has no effect.
 */
class ReasonPopupDismissListener implements PopupWindow.OnDismissListener {
    final Return_Submit_Activity activity;

    ReasonPopupDismissListener(Return_Submit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Nothing to do when the reason popup closes.
    }

}
