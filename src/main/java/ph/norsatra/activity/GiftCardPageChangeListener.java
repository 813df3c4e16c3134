/*
 * Keeps GiftCardFancyActivity's radio group in step with its pager: selecting page n checks child
 * n of the group. The group therefore needs one RadioButton per page, in page order.
 */
package ph.norsatra.activity;

import android.widget.RadioButton;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class GiftCardPageChangeListener implements OnPageChangeListener
{
	final GiftCardFancyActivity activity;

	GiftCardPageChangeListener(final GiftCardFancyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageSelected(final int position)
	{
		final RadioButton button =
				(RadioButton) this.activity.radioGroup.getChildAt(position);
		button.setChecked(true);
	}

	@Override
	public void onPageScrolled(final int arg0, final float arg1, final int arg2)
	{

	}

	@Override
	public void onPageScrollStateChanged(final int state)
	{

	}
}
