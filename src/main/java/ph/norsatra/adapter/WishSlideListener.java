/*
 * Keeps track of the open wish-list row. Any row that changes slide state closes the remembered
 * row if it is a different view, and a row reaching state 2 becomes the remembered one.
 */
package ph.norsatra.adapter;

import android.view.View;

import ph.norsatra.views.SlideListener;
import ph.norsatra.views.SlidingItemView;

class WishSlideListener implements SlideListener {

    final WishListAdapter adapter;

    WishSlideListener(WishListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSlideStateChanged(View view, int slideState) {
        if (adapter.slidingView != null && adapter.slidingView != view) {
            adapter.slidingView.close();
        }
        // remember the item that reported state 2 as the current slid one
        if (slideState == 2) {
            adapter.slidingView = (SlidingItemView) view;
        }
    }
}
