/*
 * Closes the change-password screen with a slide-out animation and hides the soft keyboard.
 */
package ph.norsatra.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ph.norsatra.R;

class CloseClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    CloseClickListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
