/*
 * Empties the search box and hides the clear button that SearchTextWatcher and SearchKeyListener2
 * show while the box holds text.
 */
package ph.norsatra.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SearchClearClickListener implements OnClickListener 
{
	final SearchActivity activity;

	SearchClearClickListener(SearchActivity searchActivity) { 
		activity = searchActivity;
	}

	@Override
	public void onClick(View v) 
	{
		 activity.searchEdit.setText("");
    	 activity.clearLayout.setVisibility(View.GONE);
	}
}
