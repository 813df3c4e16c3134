/*
 * Timer job that moves the home banner carousel to its next page and asks the fragment's handler
 * to show it.
 */
package ph.norsatra.fragment;

import java.util.TimerTask;

class AdCarouselTask extends TimerTask {

	final HomeFragment fragment;

	AdCarouselTask(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		// 如果不为空，就一直滑動
		if (fragment.advList != null) {

			if (fragment.advList.size() > 0) {
				// The index wraps around, so with three ads index 2 goes to 0; message 1 is the
				// page switch.
				fragment.currentPage = (fragment.currentPage + 1) % fragment.advList.size();

				fragment.handler.sendEmptyMessage(1);
			}

		}

	}

}
