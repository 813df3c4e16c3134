/*
 * Lays out a full-width content frame with a Remove button just past the right edge and uncovers
 * the button by scrolling the whole row horizontally. Touches are taken from the children once a
 * move is mostly horizontal and beyond the touch slop; the drag then scrolls between 0 and the
 * button width, and on release a Scroller animates to fully open or closed. open and close notify
 * the SlideListener and keep SharedViewHelper.current on the open row, while computeScroll applies
 * the animation frame by frame.
 */
package ph.norsatra.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import ph.norsatra.R;

/**
 * List row that slides left to uncover a "Remove" button (id bt_remove) behind its content.
 */
public class SlidingItemView extends LinearLayout {
    private FrameLayout content;
    private Button holder;
    private Scroller scroller;
    private SlideListener slideListener;
    private int touchSlop;
    /**
     * Finger position at ACTION_DOWN, the origin for measuring a drag.
     */
    private float downX, downY;
    /**
     * Scroll offset at ACTION_DOWN, so a drag that starts on an open row continues from its open
     * position.
     */
    private int downScrollX;
    /**
     * Set once the gesture counts as a horizontal drag; cleared on each ACTION_DOWN.
     */
    private boolean dragging;

    public SlidingItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        holder = new Button(context);
        holder.setId(R.id.bt_remove);
        holder.setText("Remove");
        addView(holder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view) {
        content.addView(view);
    }

    public void setOnSlideListener(SlideListener listener) {
        this.slideListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content takes the row's full width; the button lies beyond the right edge.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        content.getLayoutParams().width = width;
        // An UNSPECIFIED width lets the children add up to more than the row (content plus
        // button); the row then reports only the given width, so the button stays clipped until
        // scrolled in.
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        setMeasuredDimension(width, getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down event is only recorded and false returned, so taps still reach the content.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downScrollX = getScrollX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return startDragIfNeeded(ev);
        }
        return false;
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // Horizontal travel must exceed both the slop and the vertical travel: with slop 8, dx 20
        // and dy 5 start a drag, while dx 20 and dy 30 leave the gesture to the list's vertical
        // scroll.
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            // Stops the parent list from taking the gesture over for vertical scrolling.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (slideListener != null) {
                slideListener.onSlideStateChanged(this, SlideListener.SLIDE_STATUS_START_SCROLL);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int max = holder.getWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev)) {
                    // A leftward move raises scrollX: from downScrollX 0, a finger going from 300
                    // to 220 gives 80, then clamped to 0..button width.
                    int x = downScrollX + (int) (downX - ev.getX());
                    scrollTo(Math.max(0, Math.min(max, x)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Snaps at half the button width: with a 120 px button, releasing at 70 opens
                    // and at 50 closes.
                    if (getScrollX() > max / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (getScrollX() > 0) {
                    // A tap on an open row only closes it; it is not treated as an item click.
                    close();
                } else if (getParent() instanceof AdapterView) {
                    // A tap on a closed row is the list's item click.
                    AdapterView<?> list = (AdapterView<?>) getParent();
                    // The list is asked for this row's position, since the row does not store it.
                    int position = list.getPositionForView(this);
                    list.performItemClick(this, position, list.getItemIdAtPosition(position));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles by the same half-width rule as a finished drag.
                if (getScrollX() > max / 2) {
                    open();
                } else {
                    close();
                }
                break;
        }
        // Every event is consumed so the row keeps receiving the rest of the gesture.
        return true;
    }

    private void open() {
        smoothScrollTo(holder.getWidth());
        SharedViewHelper.current = this;
        if (slideListener != null) {
            slideListener.onSlideStateChanged(this, SlideListener.SLIDE_STATUS_ON);
        }
    }

    public void close() {
        smoothScrollTo(0);
        // Clears the shared slot only if it still points at this row, so closing some other row
        // does not lose the open one.
        if (SharedViewHelper.current == this) {
            SharedViewHelper.current = null;
        }
        if (slideListener != null) {
            slideListener.onSlideStateChanged(this, SlideListener.SLIDE_STATUS_OFF);
        }
    }

    private void smoothScrollTo(int x) {
        // Scroll over 200 ms; the Scroller only computes positions, and computeScroll applies
        // them.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Keeps asking for frames until the Scroller reports the animation has finished.
            postInvalidate();
        }
    }
}
