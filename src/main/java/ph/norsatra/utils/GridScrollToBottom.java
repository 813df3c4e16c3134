/*
 * Runnable that selects the adapter's last position in the grid, bringing its end into view; an
 * empty adapter yields position -1.
 */
package ph.norsatra.utils;

import android.widget.BaseAdapter;
import android.widget.GridView;

final class GridScrollToBottom implements Runnable {

	final GridView gridView;
	final BaseAdapter adapter;

	GridScrollToBottom(GridView gridView, BaseAdapter adapter) {
		this.gridView = gridView;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		gridView.setSelection(adapter.getCount()-1);
	}
}
