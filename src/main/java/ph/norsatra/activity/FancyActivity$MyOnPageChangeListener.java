/*
 * Keeps the tab indicator image and the tab strip in step with ViewPager paging by reading and
 * writing the activity's shared offset fields. While the user drags, onPageScrolled moves the
 * indicator with the finger. When the pager settles, the isPageScrolling flag stops that tracking,
 * and onPageSelected snaps the indicator to the chosen tab and scrolls the strip.
 */
package ph.norsatra.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class FancyActivity$MyOnPageChangeListener implements
OnPageChangeListener {

	FancyActivity activity;

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// State 1 is ViewPager dragging and 2 is settling. Dragging enables finger tracking;
		// settling disables it and snaps the indicator back to currentPage*itemWidth when the page
		// did not change.
		if (arg0 == 1) {
			activity.isPageScrolling = false;
		} else if (arg0 == 2) {
			activity.isPageScrolling = true;
			activity.startOffset = activity.currentPage
					* activity.itemWidth;
			/*
			 * 当前页面跟随ViewPager滚动
			 */
			if (activity.viewPager.getCurrentItem() == activity.currentPage) {
				activity.wholesaleImageView.clearAnimation();
				Animation animation = new TranslateAnimation(
						activity.targetOffset, activity.currentPage
								* activity.itemWidth, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(1);
				activity.wholesaleImageView.startAnimation(animation);
				activity.scrollView.invalidate();
				activity.targetOffset = activity.currentPage
						* activity.itemWidth;
			}
		}
	}

	@Override
	public void onPageScrolled(
			int position,
			float positionOffset,
			int positionOffsetPixels) {
		// Dragging toward the next page, with itemWidth 270, currentPage 1 and offset 0.5, gives
		// 270+135=405. Toward the previous page (position 0) it gives 270-(int)(270*0.5)=135. A
		// zero-duration fill-after animation places the indicator at once.
		if (!activity.isPageScrolling) {
			/*
			 * 向后页面跟随ViewPager滚动
			 */

			if (activity.currentPage == position)
				activity.targetOffset = activity.itemWidth
						* activity.currentPage
						+ (int) (activity.itemWidth * positionOffset);
			if (activity.currentPage == position + 1)
				activity.targetOffset = activity.itemWidth
						* activity.currentPage
						- (int) (activity.itemWidth * (1.0f - positionOffset));
			Animation animation = new TranslateAnimation(
					activity.startOffset, activity.targetOffset, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(0);
			activity.wholesaleImageView.startAnimation(animation);
			activity.scrollView.invalidate();
			// Carried forward so the next frame's animation starts where this one left the
			// indicator.
			activity.startOffset = activity.targetOffset;
		}

	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = new TranslateAnimation(activity.targetOffset,
				activity.itemWidth * position, 0, 0);
		activity.startOffset = activity.itemWidth * position;
		activity.currentPage = position;
		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(0);
			activity.wholesaleImageView.startAnimation(animation);

			/*
			 * 向前页面跟随ViewPager滚动
			 */

			activity.scrollView.smoothScrollTo((activity.currentPage  - 1)
					* activity.itemWidth, 0);
		}
	}

}
