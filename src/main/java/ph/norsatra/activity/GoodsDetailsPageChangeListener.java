/*
 * Tracks the product image pager on the details screen. Each selected page is stored as the
 * activity's currentPage; its dot is marked selected and the previously selected dot is reset.
 */
package ph.norsatra.activity;

import android.support.v4.view.ViewPager;

import ph.norsatra.R;

class GoodsDetailsPageChangeListener implements ViewPager.OnPageChangeListener
{
	final GoodsDetailsActivity activity;
	private int currentPosition;

	GoodsDetailsPageChangeListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
		// Starts at 0 to match the pager's first page, so the first selection resets dot 0.
		this.currentPosition = 0;
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{

	}

	@Override
	public void onPageSelected(final int position)
	{
		this.activity.currentPage = position;
		this.activity.dotViews[this.currentPosition].setBackgroundResource(R.drawable.ic_dot_nor);
		this.activity.dotViews[position].setBackgroundResource(R.drawable.ic_dot_selected);
		this.currentPosition = position;
	}
}
