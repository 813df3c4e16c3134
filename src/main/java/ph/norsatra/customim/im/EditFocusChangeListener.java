/*
 * When the message input gains focus, hides ChatActivity's expression panel and add panel; losing
 * focus leaves both as they are.
 */
package ph.norsatra.customim.im;

import android.view.View;

class EditFocusChangeListener implements View.OnFocusChangeListener {
    final ChatActivity activity;

    EditFocusChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.activityChatExpression.setVisibility(View.GONE);
            this.activity.add_view.setVisibility(View.GONE);
        }
    }
}
