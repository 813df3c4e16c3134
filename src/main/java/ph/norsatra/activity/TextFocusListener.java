/*
 * Closes PreviewActivity on click without setting a result here.
 */
package ph.norsatra.activity;

import android.view.View;

class TextFocusListener implements View.OnClickListener {
    final PreviewActivity activity;
    TextFocusListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
