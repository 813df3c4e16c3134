/*
 * Watches the search box: after each change it toggles the clear button, cuts input beyond 50
 * characters and reruns queryHistory with the current text as the filter.
 */
package ph.norsatra.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher 
{
	final SearchActivity activity;
	
	SearchTextWatcher(SearchActivity searchActivity)
	{
		activity = searchActivity;
		 // searchEdit must already be set on the activity when this watcher is created.
		 textLength = activity.searchEdit.getText().length();
	}
	
	/**
	 * Set in onTextChanged to the length after the edit, then read in afterTextChanged.
	 */
	private int currentLength;
	int textLength;
    int selectionEnd = 0;

    @Override
    public void afterTextChanged(Editable s) 
    {
        textLength = s.length();
        if (textLength > 0)
        {
        	activity.clearLayout.setVisibility(View.VISIBLE);
        }
        else
        {
        	activity.clearLayout.setVisibility(View.GONE);
        }

        // input is capped at 50 characters
        if (currentLength > 50)
        {
            selectionEnd = activity.searchEdit.getSelectionEnd();
            // The overflow is removed just before the cursor: with 53 characters and the cursor at
            // 53, characters 50 to 53 go. The delete calls the watcher again, this time with
            // length 50, so nothing more is cut.
            s.delete(Math.max(0, selectionEnd - (currentLength - 50)), selectionEnd);
        }
        
        String inputStr = activity.searchEdit.getText().toString();
        activity.queryHistory(inputStr);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        currentLength = s.length();
    }
}
