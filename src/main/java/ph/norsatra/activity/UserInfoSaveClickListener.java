/*
 * Click handler that asks the user-info screen to show its photo dialog, whichever view was
 * clicked.
 */
package ph.norsatra.activity;

import android.view.View;

class UserInfoSaveClickListener implements View.OnClickListener {
	final UpdataUserInfoActivity activity;

	UserInfoSaveClickListener(UpdataUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPhotoDialog();
	}
}
