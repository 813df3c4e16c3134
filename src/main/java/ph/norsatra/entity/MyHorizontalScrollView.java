/*
 * Horizontal scroll view, with its fading edge turned off in each constructor, that takes over a
 * touch stream only when its own interception check and a gesture detector both agree. The
 * detector's listener accepts a scroll only when its horizontal distance is larger than its
 * vertical distance, so mostly vertical drags stay with the child views.
 */
package ph.norsatra.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

	private static final String TAG = "CustomHScrollView";

	private GestureDetector mGestureDetector;
	private View.OnTouchListener mGestureListener;

	public MyHorizontalScrollView(Context context) {
		super(context);
		setFadingEdgeLength(0);

		mGestureDetector = new GestureDetector(new HScrollDetector());
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadingEdgeLength(0);

		mGestureDetector = new GestureDetector(new HScrollDetector());
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setFadingEdgeLength(0);

		mGestureDetector = new GestureDetector(new HScrollDetector());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Short-circuit order: the detector is fed only those events that super has already chosen
		// to intercept.
		return super.onInterceptTouchEvent(e)
				&& mGestureDetector.onTouchEvent(e);
	}

	// Reports a scroll only when it is more horizontal than vertical
	class HScrollDetector extends SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float DistanceX,
				float DistanceY) {

			return Math.abs(DistanceX) > Math.abs(DistanceY);

		}
	}

}
