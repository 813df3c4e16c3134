/*
 * Keeps the category radio group in step with the pager: selecting page n checks the radio button
 * at child index n, so the group's children must match the pages one to one.
 */
package ph.norsatra.activity;

import android.widget.RadioButton;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class FancyPageChangeListener implements OnPageChangeListener {
	final FancyActivity activity;

	FancyPageChangeListener(FancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		RadioButton rd = (RadioButton) activity.categoryRadioGroup.getChildAt(position);
		rd.setChecked(true);

	}
}
