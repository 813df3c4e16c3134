/*
 * Dismiss listener for the suggestion screen's popups; its onDismiss takes no action.
 */
package ph.norsatra.activity;

import android.widget.PopupWindow;

class SuggestionPopupDismissListener implements PopupWindow.OnDismissListener {
	final SuggestionActivity activity;

	SuggestionPopupDismissListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {

	}
}
