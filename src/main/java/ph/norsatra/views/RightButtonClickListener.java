package ph.norsatra.views;

import android.view.View;

/**
 * Handles clicks on the title bar's right button and hands them to the screen.
 */
class RightButtonClickListener implements View.OnClickListener {
    final TopLayout topLayout;

    RightButtonClickListener(TopLayout topLayout) {
        this.topLayout = topLayout;
    }

    /**
     * Passes the right button's id to the listener the screen set on the title bar.
     */
    public void onClick(View view) {
        // clickListener is read at click time, not when this object is built.
        topLayout.clickListener.onTopLayoutClick(view.getId());
    }
}
