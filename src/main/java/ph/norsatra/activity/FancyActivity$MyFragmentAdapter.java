/*
 * Serves the activity's fragment list to a ViewPager by index, reporting the list size as the page
 * count.
 */
package ph.norsatra.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FancyActivity$MyFragmentAdapter extends
FragmentPagerAdapter {

	final FancyActivity activity;
	private List<Fragment> fragments;

	public FancyActivity$MyFragmentAdapter(
			FancyActivity activity,
			FragmentManager fm,
			List fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return this.fragments.isEmpty() ? 0 : this.fragments.size();
	}

	@Override
	public Fragment getItem(int arg0) {
		// Hands back the existing fragment at that index; positions beyond the list size throw.
		return fragments.get(arg0);
	}
}
