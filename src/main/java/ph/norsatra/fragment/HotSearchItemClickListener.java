/*
 * Opens the search results screen for a tapped hot-search entry, after logging the keyword to
 * Analytics.
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.analytics.HitBuilders;

import ph.norsatra.activity.SearchGoodsListActivity;
import ph.norsatra.application.AppContext;
import ph.norsatra.manager.AppConfig;

class HotSearchItemClickListener implements AdapterView.OnItemClickListener {

	HotSearchItemClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes fragment.hotSearches, the same list that HotSearchTask gives to the
		// adapter, so rows and entries line up.
		fragment.tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Search")
				.setAction("keyword:"+fragment.hotSearches.get(position).getName())
				.build());
		// Search state is reset and marked as started, and search mode is set, before the results
		// activity is launched with the keyword under "key".
		AppContext.resetSearch();
		AppContext.setSearchStarted(true);
		Intent intent = new Intent(fragment.getActivity(), SearchGoodsListActivity.class);
		AppConfig.setSearchModel(true);
		intent.putExtra("key", fragment.hotSearches.get(position).getName());
		fragment.getActivity().startActivity(intent);
	}

	final SearchFragment fragment;
}
