/*
 * Gesture test for MyScrollView. In onScroll, vx and vy are the scroll distances since the
 * previous event, not velocities, and the method returns true for mostly vertical or large
 * vertical movement.
 */
package ph.norsatra.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

import ph.norsatra.entity.MyScrollView;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MyScrollView scrollView;

    ScrollGestureListener(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float vx, float vy) {

        // Example: vx 30 and vy 12 give true because 12 is greater than 10. vx 30 and vy 5 give
        // false.
        if (Math.abs(vy) > Math.abs(vx) || Math.abs(vy) > 10) {
            return true;
        }
        return false;
    }
}
