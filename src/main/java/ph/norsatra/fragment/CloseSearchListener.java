/*
 * Clears the stored search history, calls searchHistory with an empty string and hides the history
 * layout.
 */
package ph.norsatra.fragment;

import android.view.View;

class CloseSearchListener implements View.OnClickListener {

	CloseSearchListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.clearHistory();
		fragment.searchHistory("");
		fragment.historyLayout.setVisibility(View.GONE);
	}

	final SearchFragment fragment;
}
