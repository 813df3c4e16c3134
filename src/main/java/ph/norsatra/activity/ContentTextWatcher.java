package ph.norsatra.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows the number of characters typed (suggestion content, return detail) in a count view.
 */
class ContentTextWatcher implements TextWatcher {

	final TextView countView;

	ContentTextWatcher(TextView countView) {
		this.countView = countView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, deletes included, so an empty field shows 0. The count is in
		// UTF-16 units, so a character outside the BMP counts as 2.
		countView.setText(String.valueOf(s.length()));
	}
}
