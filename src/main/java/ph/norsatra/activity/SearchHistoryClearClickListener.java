/*
 * Wipes the stored search history, reruns queryHistory with an empty filter and hides the history
 * section.
 */
package ph.norsatra.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SearchHistoryClearClickListener implements OnClickListener 
{
	final SearchActivity activity;

	SearchHistoryClearClickListener(SearchActivity searchActivity) { 
		activity = searchActivity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.clearHistory();
    	activity.queryHistory("");
    	activity.historyLayout.setVisibility(View.GONE);
	}
}
