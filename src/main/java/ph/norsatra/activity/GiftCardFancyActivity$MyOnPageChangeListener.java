/*
 * Moves a tab indicator image in step with a ViewPager by reading and writing the activity's
 * fields selectedIndex, itemWidth, indicatorX, lastX and scrolling. While the user drags,
 * onPageScrolled places the indicator between tabs. When a settle lands back on the same page,
 * onPageScrollStateChanged snaps it to that tab. onPageSelected jumps it to the new page and
 * scrolls the tab strip. Each move is a 0 or 1 ms TranslateAnimation with fill-after, so the
 * indicator stays where the animation ends.
 */
package ph.norsatra.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class GiftCardFancyActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	GiftCardFancyActivity activity;

	@Override
	public void onPageScrollStateChanged(int state) {
		// ViewPager state 1 is dragging; clearing scrolling lets onPageScrolled follow the finger.
		if (state == 1) {
			activity.scrolling = false;
		} else if (state == 2) {
			// State 2 is settling; setting scrolling stops onPageScrolled from moving the
			// indicator during the fling.
			activity.scrolling = true;
			activity.lastX = activity.selectedIndex
					* activity.itemWidth;
			// Only a settle back onto the selected page snaps the indicator, e.g. index 2 with
			// itemWidth 360 goes to x 720.
			if (activity.viewPager.getCurrentItem() == activity.selectedIndex) {

				activity.indicator.clearAnimation();

				Animation animation = new TranslateAnimation(
						activity.indicatorX,
						activity.selectedIndex * activity.itemWidth, 0, 0);

				animation.setFillAfter(true);
				animation.setDuration(1);
				activity.indicator.startAnimation(animation);

				activity.scrollView.invalidate();
				activity.indicatorX = activity.selectedIndex
						* activity.itemWidth;
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (!activity.scrolling) {

			// Dragging toward the next page: index 1, itemWidth 360 and offset 0.25 give 360 + 90
			// = 450.
			if (activity.selectedIndex == position)
				activity.indicatorX = activity.selectedIndex
						* activity.itemWidth
						+ (int) (activity.itemWidth * positionOffset);
			// Dragging toward the previous page: index 1 and offset 0.75 give 360 - 90 = 270.
			if (activity.selectedIndex == position + 1)
				activity.indicatorX = activity.selectedIndex
						* activity.itemWidth
						- (int) (activity.itemWidth * (1 - positionOffset));

			Animation animation = new TranslateAnimation(activity.lastX,
					activity.indicatorX, 0, 0);

			animation.setFillAfter(true);
			animation.setDuration(0);
			activity.indicator.startAnimation(animation);

			activity.scrollView.invalidate();
			// The end x becomes the start x of the next frame's animation.
			activity.lastX = activity.indicatorX;

		}

	}

	@Override
	public void onPageSelected(int position) {

		Animation animation = new TranslateAnimation(activity.indicatorX,
				activity.itemWidth * position, 0, 0);
		activity.lastX = activity.itemWidth * position;
		activity.selectedIndex = position;

		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(0);
			activity.indicator.startAnimation(animation);

			// Scrolls the tab strip so the tab before the selected one sits at the left edge; page
			// 0 asks for a negative x.
			activity.scrollView.smoothScrollTo((activity.selectedIndex - 1)
					* activity.itemWidth, 0);
		}
	}
}
