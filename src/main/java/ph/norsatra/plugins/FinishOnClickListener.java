/*
 * Click listener that closes the given web view activity when the view it is set on is clicked.
 */
package ph.norsatra.plugins;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final LDPBaseWebViewActivity activity;

    FinishOnClickListener(LDPBaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
