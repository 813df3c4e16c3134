/*
 * Runnable that scrolls the home fragment's scroll view all the way to its top when run.
 */
package ph.norsatra.fragment;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {

	final HomeFragment fragment;

	ScrollToTopRunnable(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.homeScrollView.fullScroll(ScrollView.FOCUS_UP);
	}
}
