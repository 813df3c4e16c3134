/*
 * Shows one advert image per page in a ViewPager. Each page inflates item_ads, loads a resized
 * image URL into iv_page, and gets a ProductPageClickListener for its position. The page view is
 * both added to the pager and returned as its key, so isViewFromObject compares with equals.
 * saveState returns null and restoreState does nothing, so this adapter keeps no pager state.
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

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Adv;
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.Utils;

public class ProductPageAdapter extends PagerAdapter {
    List<Adv> ads;
    Context context;
    private LayoutInflater inflater;
    
    public ProductPageAdapter(Context context, List<Adv> ads) {
        this.ads = ads;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        // ads must be non-null here, unlike the null check in GuideAdapter.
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
        // DelayConstants.longDelay is passed as both size arguments to Utils.setImagerSize.
        Utils.loadimg(Utils.setImagerSize(DelayConstants.longDelay, DelayConstants.longDelay, this.ads.get(position).getUrl()), imageView);

        ((ViewPager) arg0).addView(imageLayout, 0);
        imageLayout.setOnClickListener(new ProductPageClickListener(this, position));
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
