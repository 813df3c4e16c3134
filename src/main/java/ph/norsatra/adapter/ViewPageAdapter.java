/*
 * Shows advert images in a ViewPager, one page per Adv. Each page inflates item_ads, loads the
 * ad's URL through Utils.bannerloadimg and gets an AdvClickListener for its position. The page
 * view is returned as its own key, so isViewFromObject compares with equals and destroyItem
 * removes the key object directly. saveState returns null and restoreState does nothing, so no
 * pager state is kept across recreation.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Adv;
import ph.norsatra.utils.Utils;

public class ViewPageAdapter extends PagerAdapter {
    List<Adv> ads;
    Context context;
    private LayoutInflater inflater;


    public ViewPageAdapter(Context context, List<Adv> cities, ImageLoader imageLoader) {
        this.ads = cities;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        // ads must be non-null; an empty list gives no pages.
        return this.ads.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0.equals(arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup arg0, int position) {
        View imageLayout = this.inflater.inflate(R.layout.item_ads, arg0, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.iv_page);
        // The URL is passed on unresized, unlike the setImagerSize call in ProductPageAdapter.
        Utils.bannerloadimg(this.ads.get(position).getUrl(), imageView);
        ((ViewPager) arg0).addView(imageLayout, 0);
        imageLayout.setOnClickListener(new AdvClickListener(this, position));
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public void finishUpdate(View arg0) {
    }
}
