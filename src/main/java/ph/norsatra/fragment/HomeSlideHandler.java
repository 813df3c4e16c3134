/*
 * Receives the carousel timer's messages and, for message 1, moves the home pager to the
 * fragment's currentPage.
 */
package ph.norsatra.fragment;

import android.os.Handler;
import android.os.Message;

class HomeSlideHandler extends Handler {

	final HomeFragment fragment;

	HomeSlideHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

			case 1 :

				fragment.homePager.setCurrentItem(fragment.currentPage);// 切换当前显示的图片

				break;

		}

	};

}
