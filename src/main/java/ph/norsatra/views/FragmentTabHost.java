package ph.norsatra.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab host of the main screen; the support library's FragmentTabHost switches the tab fragments.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
