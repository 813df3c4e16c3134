/*
 * Posted by UploadImageCallback through ChatHelper.runOnMainThread once an image URL has been
 * sent. It builds a type-1 message from that URL and the current time, tags it with the partner
 * logo and adds it to the activity's messages. It then refreshes the list and stores the message
 * in ChatDatabase.
 */
package ph.norsatra.customim.im;

import ph.norsatra.customim.bean.Msg;
import ph.norsatra.customim.chat.ChatDatabase;
import ph.norsatra.customim.chat.ChatHelper;

class AppendImageMsgTask implements Runnable {
    final UploadImageCallback callback;
    final String result;

    AppendImageMsgTask(final UploadImageCallback callback,
                       final String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        Msg message = Msg.createMsg(0, callback.activity.partnerAccount,
                ChatHelper.buildMessage(1, result,ChatHelper.currentTime()));
        message.setPartnerLogo(callback.activity.partnerLogo);
        callback.activity.messages.add(message);
        callback.activity.refreshMessageList();
        ChatDatabase.saveMsg(message);
    }
}
