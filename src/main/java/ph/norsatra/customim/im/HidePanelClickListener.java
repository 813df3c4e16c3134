/*
 * Hides both ChatActivity's expression panel and its add panel when the attached view is clicked.
 */
package ph.norsatra.customim.im;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final ChatActivity activity;

    HidePanelClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.activityChatExpression.setVisibility(View.GONE);
        this.activity.add_view.setVisibility(View.GONE);
    }
}
