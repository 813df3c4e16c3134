/*
 * Click handler for a GuideView. It runs the view's onclickListener first when one is set, then
 * hides the guide only if closeOnClick was true when the handler was built.
 */
package ph.norsatra.views;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final GuideView guideView;
    final boolean closeOnClick;

    GuideClickListener(GuideView guideView, boolean closeOnClick) {
        this.guideView = guideView;
        this.closeOnClick = closeOnClick;
    }

    @Override public void onClick(View view) {
        if (guideView.onclickListener != null) {
            guideView.onclickListener.onClick();
        }
        if (closeOnClick) {
            guideView.hide();
        } 
    }
}
