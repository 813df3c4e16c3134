/*
 * Fills a vertical LinearLayout inside the ScrollView with one fixed-height TextView per item,
 * padded with offset blank rows above and below, and sizes the view to exactly 2 * offset + 1
 * rows. After each touch release, a runnable polls the scroll position every 50 ms until it stops
 * changing, then rounds to the nearest row, scrolls there, recolours the rows and reports the
 * index and text. setItems and setOffset rebuild every row; selectedIndex counts items, not rows,
 * so the highlighted row is selectedIndex + offset.
 */
package ph.norsatra.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker showing 2 * offset + 1 rows; the middle row is the selection. After a drag it
 * snaps to the nearest row and tells its listener.
 */
public class WheelView extends ScrollView {
    private LinearLayout views;
    private List<String> items = new ArrayList<String>();
    /**
     * Blank rows above and below the items; with 1 the view shows three rows.
     */
    private int offset = 1;
    private int selectedIndex = 0;
    private int itemHeight;
    /**
     * Scroll position at the previous check; two equal readings mean a fling has ended.
     */
    private int lastScrollY;
    private OnWheelViewListener listener;

    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // The leading blank rows make scrollY 0 put item 0 in the middle, so scrollY /
            // itemHeight rounds to the item index: itemHeight 80 and scrollY 130 give 1.625, so
            // index 2. With no items the min yields -1, which skips the listener below.
            selectedIndex = Math.min(items.size() - 1, Math.round(getScrollY() / (float) itemHeight));
            smoothScrollTo(0, selectedIndex * itemHeight);
            refreshColors();
            if (listener != null && selectedIndex >= 0) {
                listener.onDateSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // 40 dp per row, converted to pixels.
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        buildRows();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        buildRows();
    }

    public void setSeletion(final int position) {
        selectedIndex = position;
        refreshColors();
        // The scroll is posted because before layout the content has no height and ScrollView
        // clamps scrollTo to it.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds from scratch, so any earlier rows and their colours are discarded.
     */
    private void buildRows() {
        views.removeAllViews();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < offset; i++) {
            rows.add("");
        }
        rows.addAll(items);
        for (int i = 0; i < offset; i++) {
            rows.add("");
        }
        for (String row : rows) {
            TextView tv = new TextView(getContext());
            tv.setText(row);
            tv.setGravity(Gravity.CENTER);
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        refreshColors();
        requestLayout();
    }

    private void refreshColors() {
        // Only the row at selectedIndex + offset is black; the padding rows and all other items
        // are gray.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex + offset ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to the visible row count whatever the parent asks; the width is
        // left to the parent.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A fling keeps moving after ACTION_UP, so the release only starts polling rather than
            // snapping at once.
            lastScrollY = getScrollY();
            postDelayed(scrollStopCheck, 50);
        }
        return super.onTouchEvent(ev);
    }
}
