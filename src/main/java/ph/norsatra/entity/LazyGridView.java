/*
 * Grid view that acts as its own scroll listener and calls an optional listener each time
 * scrolling stops with the last item on screen. The constructor installs this listener, so an
 * outside call to setOnScrollListener replaces it and ends these calls.
 */
package ph.norsatra.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * GridView that tells its listener when it comes to rest scrolled to its last item.
 */
public class LazyGridView extends GridView implements AbsListView.OnScrollListener {
    private OnScrollBottomListener onScrollBottomListener;

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }

    public LazyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        this.onScrollBottomListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All three checks must hold: the state is idle, the adapter is non-empty, and the last
        // position is visible. With 20 items, it fires once item 19 is shown.
        if (scrollState == SCROLL_STATE_IDLE && onScrollBottomListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            onScrollBottomListener.onScrollBottom();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
