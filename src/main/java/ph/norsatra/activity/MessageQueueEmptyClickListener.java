/*
 * Click listener holding a MessageQueueActivity reference; its onClick body is empty, so a click
 * on the attached view triggers no action.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.view.View;

class MessageQueueEmptyClickListener implements android.view.View.OnClickListener {
	final MessageQueueActivity activity;

	MessageQueueEmptyClickListener(MessageQueueActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
    @Override
	public void onClick(View v) {

	}
}
