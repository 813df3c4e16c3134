/*
 * Pages a fixed list of ready-made views in a ViewPager. A null list gives a count of zero. Each
 * page view is also the key that instantiateItem returns, which is why isViewFromObject compares
 * by identity.
 */
package ph.norsatra.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private List<View> pages;


    public GuideAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return this.pages != null ? this.pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View arg0, int position, Object arg2) {
        ((ViewPager) arg0).removeView(this.pages.get(position));
    }

    @Override
    public Object instantiateItem(View arg0, int position) {
        ((ViewPager) arg0).addView(this.pages.get(position), 0);
        return this.pages.get(position);
    }
}
