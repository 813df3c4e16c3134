/*
 * Starts a keyword search from a tapped history entry: the string at that position in
 * searchResults is logged as an analytics event and passed as the "key" extra to
 * SearchGoodsListActivity, with keyword search mode on and the from-search flag set so the results
 * screen's back button returns to tab 1.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import ph.norsatra.application.AppContext;
import ph.norsatra.manager.AppConfig;

class SearchHistoryItemClickListener implements OnItemClickListener 
{
	final SearchActivity activity;

	SearchHistoryItemClickListener(SearchActivity searchActivity) { 
		activity = searchActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
	{
		AppContext.getInstance();
    	AppContext.setFromSearch(true);
    	activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Search")
 	  	  	  .setAction("keyword:" + activity.searchResults.get(position)).build());
    	TextView mEdit= (TextView)arg1.findViewById(android.R.id.text1);
    	Intent moreIntent = new Intent(activity, SearchGoodsListActivity.class);
    	AppConfig.setSearchModel(true);
        // position must index searchResults in the same order as the adapter that shows the
        // history.
        moreIntent.putExtra("key", activity.searchResults.get(position));
        activity.startActivity(moreIntent);
	}

}
