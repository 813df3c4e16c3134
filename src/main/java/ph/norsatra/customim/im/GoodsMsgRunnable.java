/*
 * Records a shared goods card as a sent message: it builds a type-0 Msg for the partner, attaches
 * the partner logo, appends it to the activity's list, saves it and then refreshes the list.
 */
package ph.norsatra.customim.im;

import ph.norsatra.customim.bean.Msg;
import ph.norsatra.customim.chat.ChatDatabase;

class GoodsMsgRunnable implements Runnable {
    final String content;
    final GoodsShareClickListener outer;

    GoodsMsgRunnable(GoodsShareClickListener outer, String content) {
        this.outer = outer;
        this.content = content;
    }

    public void run() {
        Msg msg = Msg.createMsg(0, outer.activity.partnerAccount, this.content);
        msg.setPartnerLogo(outer.activity.partnerLogo);
        outer.activity.messages.add(msg);
        ChatDatabase.saveMsg(msg);
        outer.activity.refreshMessageList();
    }
}
