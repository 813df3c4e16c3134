/*
 * Opens the search results screen for a tapped search-history keyword. Before that, it resets
 * search state and logs the keyword to Analytics.
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import ph.norsatra.activity.SearchGoodsListActivity;
import ph.norsatra.application.AppContext;
import ph.norsatra.manager.AppConfig;

class KeywordItemClickListener implements AdapterView.OnItemClickListener {

	KeywordItemClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		AppContext.resetSearch();
		AppContext.setSearchStarted(true);
		TextView text = (TextView)view.findViewById(android.R.id.text1);
		// position indexes fragment.historyNames, so that list must follow the order of the rows
		// on screen.
		fragment.tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Search")
				.setAction("keyword:"+fragment.historyNames.get(position))
				.build());

		Intent intent = new Intent(fragment.getActivity(), SearchGoodsListActivity.class);
		// Search mode is set before launch, and the keyword is passed under "key", as in the other
		// search entry points.
		AppConfig.setSearchModel(true);
		intent.putExtra("key", fragment.historyNames.get(position));
		fragment.getActivity().startActivity(intent);
	}

	final SearchFragment fragment;
}
