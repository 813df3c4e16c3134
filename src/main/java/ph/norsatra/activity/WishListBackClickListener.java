/*
 * Back button handler that closes the wish-list screen with a slide-out-to-the-right transition.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

class WishListBackClickListener implements View.OnClickListener {
	final WishListActivity activity;

	WishListBackClickListener(WishListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);
	}
}
