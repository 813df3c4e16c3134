/*
 * Closes SearchActivity with a slide-to-the-right transition, sets AppContext's current tab to 0
 * and hides the soft keyboard.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;

class SearchExitClickListener implements OnClickListener 
{
	final SearchActivity activity;

	SearchExitClickListener(SearchActivity searchActivity) { 
		activity = searchActivity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.finish();
		// Called right after finish() so the slide animation applies to this close.
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		AppContext.getInstance().setCurrentTab(0);
		InputMethodManager m = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
}
