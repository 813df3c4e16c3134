/*
 * Relays adapter notifications to a HorizontalListView. A change sets its dataChanged flag while
 * holding the view's lock, the same lock HorizontalListGestureListener takes for nextX. An
 * invalidation calls reset() instead. Both cases then redraw and request a new layout.
 */
package ph.norsatra.views;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    AdapterDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();   //重新绘制
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
