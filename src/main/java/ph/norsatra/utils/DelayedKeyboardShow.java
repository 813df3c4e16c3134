/*
 * Timer task that, when fired, gets the input method service from the EditText's context and asks
 * it to show the soft keyboard for that field.
 */
package ph.norsatra.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class DelayedKeyboardShow extends TimerTask {

	final EditText editText;

	DelayedKeyboardShow(EditText et) {
		this.editText = et;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}
}
