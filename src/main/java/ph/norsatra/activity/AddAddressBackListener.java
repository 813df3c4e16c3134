/*
 * Closes the add-address screen when its back control is clicked, playing a slide-to-the-right
 * transition and then hiding the soft keyboard.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ph.norsatra.R;

class AddAddressBackListener implements View.OnClickListener {
	final AddAddressActivity activity;

	AddAddressBackListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);

		// The keyboard is hidden through the decor view's window token, so it closes whichever
		// field had focus.
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
				.getWindowToken(), 0);
	}
}
