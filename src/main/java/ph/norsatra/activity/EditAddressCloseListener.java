/*
 * Closes the edit-address screen without saving, sliding it out to the right.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

class EditAddressCloseListener implements View.OnClickListener {
	final EditAddressActivity activity;

	EditAddressCloseListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);
	}
}
