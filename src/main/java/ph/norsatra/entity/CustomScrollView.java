/*
 * ScrollView that takes over a touch gesture only when its own interception logic agrees and a
 * YScrollDetector reports a mostly vertical scroll, so horizontal swipes stay with its children.
 */
package ph.norsatra.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView
{
    @SuppressWarnings("unused")
    View.OnTouchListener mGestureListener;
    private GestureDetector mGestureDetector = new GestureDetector(new YScrollDetector(this));
    public CustomScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // The && short-circuits, so the detector sees only the events for which super returned
        // true.
        return super.onInterceptTouchEvent(event) && mGestureDetector.onTouchEvent(event);
    }
}
