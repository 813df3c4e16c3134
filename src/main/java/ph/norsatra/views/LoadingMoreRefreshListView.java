/*
 * ListView that asks for more rows when scrolling stops at the bottom. It listens to its own
 * scroll events. isLoading allows only one request at a time, and the spinner footer stays visible
 * until loadComplete clears the flag and hides it.
 */
package ph.norsatra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ph.norsatra.callback.OnLoadMoreListener;

/**
 * ListView that shows a "Loading..." footer and tells its listener when it is scrolled to its last
 * row. loadComplete ends the loading state and hides the footer.
 */
public class LoadingMoreRefreshListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener loadMoreListener;
    private LinearLayout footer;
    private boolean isLoading = false;

    public LoadingMoreRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 20, 0, 20);
        footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("Loading...");
        footer.addView(text);
        footer.setVisibility(View.GONE);
        // The footer is added as not selectable and stays in the list while hidden, so getCount
        // always includes it.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadingMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void loadComplete() {
        isLoading = false;
        footer.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling has stopped, nothing is loading, a listener is set, there is
        // at least one data row besides the header and footer rows, and the last position is
        // visible. With 20 rows and the footer, the count is 21, so position 20 must be on screen.
        if (scrollState == SCROLL_STATE_IDLE && !isLoading && loadMoreListener != null
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() >= getCount() - 1) {
            // The flag is set before the listener runs, so a scroll stop during the request does
            // not call it again.
            isLoading = true;
            footer.setVisibility(View.VISIBLE);
            loadMoreListener.onRetry();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
