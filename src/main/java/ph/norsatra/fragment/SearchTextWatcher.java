package ph.norsatra.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the search box: toggles the clear button, caps the text at 50 characters and refreshes
 * the history list on every edit.
 */
class SearchTextWatcher implements TextWatcher {

	int initialLength;
	int selectionEnd;
	private int textLength;

	SearchTextWatcher(SearchFragment fragment) {
		this.fragment = fragment;
		initialLength = fragment.searchInput.getText().length();
		selectionEnd = 0;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Records the length after the change so afterTextChanged can tell whether the
		// 50-character cap was passed.
		textLength = s.length();
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			fragment.clearLayout.setVisibility(View.VISIBLE);
		}else{
			fragment.clearLayout.setVisibility(View.GONE);
		}
		if (textLength>50){
			selectionEnd = fragment.searchInput.getSelectionEnd();
			// Removes the characters over the cap that end at the cursor, so text beyond the cap
			// is dropped when the cursor is at the end.
			s.delete(Math.max(0, selectionEnd - (textLength - 50)), selectionEnd);
		}
		// Reads the box again because the delete above may have shortened it.
		String text = fragment.searchInput.getText().toString();
		fragment.searchHistory(text);

	}
	final SearchFragment fragment;
}
