/*
 * Handles the clear button: it empties the search box and hides clearLayout.
 */
package ph.norsatra.fragment;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {

	ClearSearchListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchInput.setText("");
		fragment.clearLayout.setVisibility(View.GONE);
	}

	final SearchFragment fragment;
}
