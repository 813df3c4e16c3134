/*
 * Redraws a TextView whenever an animated emoji frame changes. postInvalidate lets the frame
 * callbacks come from any thread.
 */
package ph.norsatra.customim.chat;

import android.widget.TextView;

import ph.norsatra.customim.core.FrameListener;

final class TextViewInvalidator implements FrameListener {
    final TextView view;

    TextViewInvalidator(TextView view) {
        this.view = view;
    }

    @Override
    public void onFrameChanged() {
        view.postInvalidate();
    }
}
