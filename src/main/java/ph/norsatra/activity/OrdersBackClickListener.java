/*
 * Leaves OrdersActivity on a back tap: it finishes the activity, records tab 3 as the current tab
 * in AppContext, applies a left-to-right exit animation and hides the soft keyboard through the
 * window's decor view token.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;

/**
 * Back click listener for OrdersActivity.
 */
class OrdersBackClickListener implements View.OnClickListener {

	private final OrdersActivity activity;

	OrdersBackClickListener(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		AppContext.getInstance().setCurrentTab(3);
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
}
