/*
 * Gesture listener whose onScroll returns true only when the vertical distance is larger in
 * magnitude than the horizontal one.
 */
package ph.norsatra.entity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class YScrollDetector extends GestureDetector.SimpleOnGestureListener
{
    final CustomScrollView scrollView;

    YScrollDetector(CustomScrollView sv)
    {
        scrollView = sv;
    }

    @Override
    public boolean onScroll(MotionEvent evt, MotionEvent evt2, float distanceX, float distanceY)
    {
        // Ties return false: distanceX of -8 and distanceY of 8 give 8 > 8, which is false.
        if(Math.abs(distanceY) > Math.abs(distanceX))
        {
            return true;
        }
        return false;
    }
}
