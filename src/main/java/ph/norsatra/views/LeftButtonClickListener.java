package ph.norsatra.views;

import android.view.View;

/**
 * Handles clicks on the title bar's left button and hands them to the screen.
 */
class LeftButtonClickListener implements View.OnClickListener {
    final TopLayout topLayout;

    LeftButtonClickListener(TopLayout topLayout) {
        this.topLayout = topLayout;
    }

    /**
     * Passes the left button's id to the listener the screen set on the title bar.
     */
    public void onClick(View view) {
        // clickListener is read when the click happens, so a listener set after this object is
        // built still gets the click.
        topLayout.clickListener.onTopLayoutClick(view.getId());
    }
}
