/*
 * Passes the activity name of the first entry in the fragment's banner list, which is filled from
 * the inset ad list, to the fragment's banner-click handler.
 */
package ph.norsatra.fragment;

import android.view.View;

class AdvClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	AdvClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		fragment.onBannerClick(fragment.bannerList.get(0).getActivityName());

	}

}
