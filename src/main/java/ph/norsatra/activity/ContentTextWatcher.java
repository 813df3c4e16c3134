package ph.norsatra.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the number of characters typed into the suggestion content.
 */
class ContentTextWatcher implements TextWatcher {

	final SuggestionActivity activity;

	ContentTextWatcher(SuggestionActivity a) {
		activity = a;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.countTextView.setText(String.valueOf(s.length()));
	}
}
