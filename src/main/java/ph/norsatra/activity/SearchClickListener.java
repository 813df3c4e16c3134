/*
 * Opens SearchActivity from MainActivity with the right-to-left slide transition. MainActivity is
 * not finished, so it stays on the back stack.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;

import ph.norsatra.R;

class SearchClickListener implements View.OnClickListener {


	final MainActivity activity;

	SearchClickListener(MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
		Intent intentSearch = new Intent();
		intentSearch.setClass(activity, SearchActivity.class);
		activity.startActivity(intentSearch);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
