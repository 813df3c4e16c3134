package ph.norsatra.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the fancy screens, whose pages are switched by the tab buttons above it.
 */
public class MyViewPager extends ViewPager {

    /**
     * Adds nothing to ViewPager. The constructor only forwards to it.
     */
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
