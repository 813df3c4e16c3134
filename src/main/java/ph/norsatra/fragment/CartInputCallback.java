/*
 * Handles the confirm action of the quantity dialog. It parses the typed count and, if it is
 * positive, starts a CartUpdateTask for the item; the dialog is dismissed in both cases.
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;
import android.widget.EditText;

import ph.norsatra.views.EditTextListener;

class CartInputCallback implements EditTextListener {

	CartInputCallback(CartEditListener editListener, int groupPosition, int childPosition) {
		this.editListener = editListener;
		this.position = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onConfirm(EditText editText) {
		String text = editText.getText().toString().trim();
		int value;
		try {
			// Blank input counts as 0, and so does anything Integer.parseInt rejects, such as
			// "abc" or a number beyond int range.
			value = text.equals("") ? 0 : Integer.parseInt(text);
		} catch (NumberFormatException e) {
			value = 0;
		}
		// Only positive values reach the server: " 3 " sends "3", while "0" or "-2" just close the
		// dialog.
		if (value > 0) {
			new CartUpdateTask(editListener.fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[]{""+position, ""+childPosition, text});
			editListener.fragment.dialog.dismiss();
		}
		else{
			editListener.fragment.dialog.dismiss();
		}
	}

	final CartEditListener editListener;
	final int position;
	final int childPosition;
}
