/*
 * Consumes Back key events whose repeat count is 0, so the dialog it is attached to is not
 * dismissed by Back. Auto-repeated events and other keys get default handling.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键监控
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

	final MainActivity activity;

	BackKeyListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }


}
