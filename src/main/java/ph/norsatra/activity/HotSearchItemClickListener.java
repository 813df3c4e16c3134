/*
 * Starts a keyword search from a tapped hot-search entry: it logs an analytics event with the
 * entry's name, sets the from-search flag, switches on keyword search mode and opens
 * SearchGoodsListActivity with the name as the "key" extra.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.android.gms.analytics.HitBuilders;

import ph.norsatra.application.AppContext;
import ph.norsatra.manager.AppConfig;

class HotSearchItemClickListener implements OnItemClickListener 
{
	final SearchActivity activity;

	HotSearchItemClickListener(SearchActivity searchActivity) { 
		activity = searchActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
	{
		activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Search")
		  	  	  .setAction("keyword:" + activity.hotSearches.get(position).getName()).build());
		  	
		AppContext.getInstance();
    	// SearchGoodsBackClickListener reads this flag to return to tab 1 instead of tab 0.
    	AppContext.setFromSearch(true);
    	Intent moreIntent = new Intent(activity, SearchGoodsListActivity.class);
    	AppConfig.setSearchModel(true);
        moreIntent.putExtra("key", activity.hotSearches.get(position).getName());
        activity.startActivity(moreIntent);
	}

}
