/*
 * Runnable that asks a HorizontalListView for a new layout when run, so a layout pass can be
 * posted rather than requested at once.
 */
package ph.norsatra.views;

class LayoutRunnable implements Runnable {
    final HorizontalListView listView;

    LayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
