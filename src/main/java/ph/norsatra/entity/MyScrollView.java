/*
 * Vertical scroll view that decides per touch whether to take events from its children. It sums
 * the absolute x and y movement since ACTION_DOWN over move events and declines to intercept while
 * the x total is the larger; otherwise ScrollView's own check decides.
 */
package ph.norsatra.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	private GestureDetector mGestureDetector;// 手势识别
	View.OnTouchListener mGestureListener;// 触摸监听
	/**
	 * Running totals and last position for the current touch, reset on each ACTION_DOWN.
	 */
	private float xDistance, yDistance, xLast, yLast;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadingEdgeLength(0);
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();

			// Example: moves of (5,2) then (1,4) give totals 6 and 6, so the second move is no
			// longer treated as horizontal and falls through to ScrollView.
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;

			// Leave mostly horizontal drags to the child views
			if (xDistance > yDistance) {
				return false;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	// Reports a scroll only when it is more vertical than horizontal
	class YScrollDetector extends SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float DistanceX,
				float DistanceY) {

			return Math.abs(DistanceY) > Math.abs(DistanceX);

		}
	}

}
