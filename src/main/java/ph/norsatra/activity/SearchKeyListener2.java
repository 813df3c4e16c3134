/*
 * Runs a search when Enter is pressed in the search box. On key-down it updates the clear button,
 * hides the keyboard and, for non-blank trimmed text, saves the text to history if it is new, logs
 * it, turns on keyword search mode and opens SearchGoodsListActivity with the text as "key".
 */
package ph.norsatra.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.HitBuilders;

import ph.norsatra.manager.AppConfig;

class SearchKeyListener2 implements OnKeyListener 
{
	final SearchActivity activity;

	SearchKeyListener2(SearchActivity searchActivity) { 
		activity = searchActivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
		// Only ACTION_DOWN is handled, so one Enter press, which also sends an ACTION_UP, starts
		// just one search.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {   
			if(activity.searchEdit.getText().length() > 0)
			{
				activity.clearLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.clearLayout.setVisibility(View.GONE);
			}
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 
                    InputMethodManager.HIDE_NOT_ALWAYS);
			String content = activity.searchEdit.getText().toString().trim();
			if(!(content.equals("")))
			{
				// Text already in history is not inserted again; after a new insert,
				// queryHistory("") reloads the unfiltered history.
				boolean hasHistory = activity.hasHistory(content);
				if(!hasHistory)
				{
					activity.insertHistory(activity.searchEdit.getText().toString().trim());
					activity.queryHistory("");
				}
				activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Search")
			    .setAction("keyword:" + content).build());
		    	Intent moreIntent = new Intent(activity, SearchGoodsListActivity.class);
		    	AppConfig.setSearchModel(true);
		        moreIntent.putExtra("key", content);
		        activity.startActivity(moreIntent);
		        activity.historyLayout.setVisibility(View.VISIBLE);
			}
	     }   
	     // Returning false leaves the key event unconsumed, so the view still gets its default
	     // Enter handling.
	     return false;   
	}

}
