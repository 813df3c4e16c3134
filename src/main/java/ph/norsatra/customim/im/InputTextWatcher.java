/*
 * Keeps ChatActivity in step with the input field. On each change it copies the text into
 * textBuffer, then switches either to text mode with the send background or to non-text mode with
 * the add background.
 */
package ph.norsatra.customim.im;

import android.text.Editable;
import android.text.TextWatcher;

import ph.norsatra.R;

class InputTextWatcher implements TextWatcher {
    final ChatActivity activity;

    InputTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.textBuffer = new StringBuilder(charSequence);
        // Only an empty field counts as non-text, so whitespace alone still shows the send
        // background.
        if (this.activity.textBuffer.length() != 0) {
            this.activity.textMode = true;
            this.activity.activity_chat_text_edit_send.setBackground(activity.getResources().getDrawable(R.drawable.send));
        } else {
            this.activity.textMode = false;
            this.activity.activity_chat_text_edit_send.setBackground(activity.getResources().getDrawable(R.drawable.add));
        }
    }
}
