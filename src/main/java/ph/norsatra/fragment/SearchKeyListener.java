/*
 * Runs a search when Enter is pressed in the search box. It updates the clear button, saves a new
 * keyword to history, logs the keyword to Analytics and opens the results screen.
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import ph.norsatra.activity.SearchGoodsListActivity;
import ph.norsatra.application.AppContext;
import ph.norsatra.manager.AppConfig;

class SearchKeyListener implements View.OnKeyListener {

	SearchKeyListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down event of Enter acts, so each press runs one search.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The check uses the untrimmed text, so input of only spaces still shows clearLayout
			// but starts no search.
			if (fragment.searchInput.getText().length() > 0) {
				fragment.clearLayout.setVisibility(View.VISIBLE);
			}else{
				fragment.clearLayout.setVisibility(View.GONE);
			}

			String keyword = fragment.searchInput.getText().toString().trim();
			if (!keyword.equals("")){
				// Only keywords not already in history are saved, so repeated searches add no
				// duplicates.
				if (!fragment.hasHistory(keyword)) {
					fragment.saveHistory(fragment.searchInput.getText().toString().trim());
					fragment.searchHistory("");
				}
				fragment.tracker.send(new HitBuilders.EventBuilder()
						.setCategory("Search")
						.setAction("keyword:" + keyword)
						.build());
				AppContext.resetSearch();
				AppContext.setSearchStarted(true);
				Intent intent = new Intent(fragment.getActivity(), SearchGoodsListActivity.class);
				AppConfig.setSearchModel(true);
				intent.putExtra("key", keyword);
				// The activity is launched from the fragment, and the history layout is shown
				// afterwards.
				fragment.startActivity(intent);
				fragment.historyLayout.setVisibility(View.VISIBLE);
			}
		}
		// Returning false leaves the event unconsumed, so other handling of the key still runs.
		return false;
	}

	final SearchFragment fragment;
}
