/*
 * Runnable that selects the last adapter position in the list so its end shows; with no items the
 * position passed is -1.
 */
package ph.norsatra.utils;

import android.widget.BaseAdapter;
import android.widget.ListView;

final class ListScrollToBottom implements Runnable {

	final ListView listView;
	final BaseAdapter adapter;

	ListScrollToBottom(android.widget.ListView listView, BaseAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		listView.setSelection(adapter.getCount() - 1);
	}
}
