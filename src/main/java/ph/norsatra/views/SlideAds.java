/*
 * ViewPager subclass whose only constructor is protected and passes a null context to ViewPager.
 * It has no constructor taking a Context and AttributeSet, so it cannot be inflated from XML.
 */
package ph.norsatra.views;

import android.support.v4.view.ViewPager;

public class SlideAds extends ViewPager {

    protected SlideAds() {
        super(null);

    }

}
