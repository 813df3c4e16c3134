/*
 * Inserts the clicked emoji into the chat input: pendingText and textBuffer get the name wrapped
 * in brackets, while the input field gets the bare name.
 */
package ph.norsatra.customim.im;

import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.customim.chat.ChatHelper;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;

    ExpressionItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // InputTextWatcher replaces textBuffer on every text change, so this append holds only
        // until the input next changes.
        this.activity.pendingText = "[" + (String) ChatHelper.emojiNames.get(position) + "]";
        this.activity.textBuffer.append(this.activity.pendingText);
        this.activity.activityChatTextEdit.insertEmoticon(ChatHelper.emojiNames.get(position));
    }
}
