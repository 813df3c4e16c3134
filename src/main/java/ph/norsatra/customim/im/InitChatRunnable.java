/*
 * Finishes chat setup once the connection is ready: dismisses the waiting dialog, opens a chat
 * with the partner, registers the activity for that partner's incoming messages, appends stored
 * history and refreshes the list. connectionManager must be set before this runs.
 */
package ph.norsatra.customim.im;

import android.app.Dialog;

import java.util.List;

import ph.norsatra.customim.bean.Msg;
import ph.norsatra.customim.chat.ChatDatabase;
import ph.norsatra.customim.core.ChatClient;
import ph.norsatra.utils.AppConfig;

class InitChatRunnable implements Runnable {
    final Dialog dialog;
    final ChatActivity activity;

    InitChatRunnable(ChatActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void run() {
        this.dialog.dismiss();
        this.activity.chatManager = this.activity.connectionManager.getChatManager();
        // Example: partner "a@b c" becomes "a+40b-40c" followed by the configured server domain
        // suffix.
        String jid = this.activity.partnerAccount.replace("@", "+40").replace(" ", "-40") + AppConfig.getInstance().serverDomainSuffix;
        this.activity.chat = this.activity.chatManager.createChat(jid, null);
        ChatClient.getInstance().addMessageListener(this.activity.partnerAccount, this.activity);
        List<Msg> messages = ChatDatabase.getMsgsByJid(activity.partnerAccount);
        // A null result means no stored history; the list is still refreshed.
        if (messages != null) {
            this.activity.messages.addAll(messages);
        }

        this.activity.refreshMessageList();
    }
}
