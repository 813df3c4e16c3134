/*
 * Leaves the goods list when its back control is tapped. It finishes the activity, resets
 * AppContext's current tab to 0 and plays the slide-to-right exit animation.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;

class GoodsListBackClickListener implements View.OnClickListener {

    final GoodsListActivity activity;

    GoodsListBackClickListener(GoodsListActivity goodslistactivity) {
		activity = goodslistactivity;
	}

    @Override
    public void onClick(View v) {
        activity.finish();
        AppContext.getInstance().setCurrentTab(0);
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        activity.finish();
    }
}
