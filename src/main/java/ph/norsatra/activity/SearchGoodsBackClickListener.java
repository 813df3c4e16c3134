/*
 * Leaves the search results and picks the tab to show next: tab 1 when the screen was opened from
 * a search, as flagged by the search listeners, otherwise tab 0.
 */
package ph.norsatra.activity;

import android.view.View;
import android.view.View.OnClickListener;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;

class SearchGoodsBackClickListener implements OnClickListener 
{
	final SearchGoodsListActivity activity;

	SearchGoodsBackClickListener(SearchGoodsListActivity searchGoodsListActivity) { 
		activity = searchGoodsListActivity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.finish();
		if(AppContext.getInstance().isFromSearch())
		{
			AppContext.getInstance().setCurrentTab(1);
		}
		else
		{
			AppContext.getInstance().setCurrentTab(0);
		}
		// Plays the slide-to-the-right animation for this close.
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		activity.finish();
	}

}
