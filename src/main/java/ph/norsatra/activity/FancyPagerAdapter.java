/*
 * Supplies one FancyFragment page per title string and caches each fragment by title, so later
 * getItem calls for that title return the same instance.
 */
package ph.norsatra.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ph.norsatra.fragment.FancyFragment;

class FancyPagerAdapter extends FragmentPagerAdapter {
	/**
	 * This is the caller's list, held by reference, so getCount follows its current size.
	 */
	private List<String> titles;
	private List<String> createdTitles = new ArrayList<String>();
	private Map<String, FancyFragment> fragments = new HashMap<String, FancyFragment>();

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Fragment getItem(int arg0) {
		FancyFragment fragment;
		// createdTitles starts empty and is never null, so this branch creates the fragment just
		// as the not-yet-created branch does.
		if (createdTitles == null || createdTitles.size() == 0) {
			fragment = FancyFragment.getInstance(titles.get(arg0));
			fragments.put(titles.get(arg0), fragment);
			createdTitles.add(titles.get(arg0));

		} else {

			if (!createdTitles.contains(titles.get(arg0))) {

				fragment = FancyFragment.getInstance(titles.get(arg0));
				fragments.put(titles.get(arg0), fragment);

				createdTitles.add(titles.get(arg0));

			} else {

				// For example, with titles ["A","B"], a second getItem(0) returns the fragment
				// built for "A"; duplicate titles share one fragment.
				fragment = fragments.get(titles.get(arg0));

			}
		}
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed when notifyDataSetChanged is
		// called.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	protected FancyPagerAdapter(FragmentManager fm, List<String> titles) {
		super(fm);
		this.titles = titles;
	}
}
