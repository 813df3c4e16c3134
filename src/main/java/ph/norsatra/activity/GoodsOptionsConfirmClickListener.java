/*
 * Confirms the chosen options by calling the activity's exitWithAnimation; the listener holds no
 * state of its own.
 */
package ph.norsatra.activity;

import android.view.View;

class GoodsOptionsConfirmClickListener implements View.OnClickListener {

    final GoodsOptionsActivity activity;

    GoodsOptionsConfirmClickListener(GoodsOptionsActivity goodsoptionsactivity) {
		activity = goodsoptionsactivity;
	}

    @Override
    public void onClick(View v) {
        activity.exitWithAnimation();
    }

}
