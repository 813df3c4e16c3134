/*
 * Records a text the user sent: it wraps the text as type-0 content with the current time in a
 * type-0 Msg, attaches the partner logo, appends it to the activity's list, saves it and refreshes
 * the list.
 */
package ph.norsatra.customim.im;

import ph.norsatra.customim.bean.Msg;
import ph.norsatra.customim.chat.ChatDatabase;
import ph.norsatra.customim.chat.ChatHelper;

class SendTextRunnable implements Runnable {
    final String content;
    final ChatActivity activity;

    SendTextRunnable(ChatActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    public void run() {
        Msg msg = Msg.createMsg(0, activity.partnerAccount, ChatHelper.buildMessage(0, this.content, ChatHelper.currentTime()));
        msg.setPartnerLogo(activity.partnerLogo);
        this.activity.messages.add(msg);
        ChatDatabase.saveMsg(msg);
        this.activity.refreshMessageList();
    }
}
