package ph.norsatra.customim.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import ph.norsatra.customim.chat.ChatHelper;

/**
 * One chat message, stored by xUtils in "msg_table". msgType 0 = sent by this user, 1 = received;
 * msgContent is the JSON {type, text, time} that went over the wire.
 */
@Table(name="msg_table")
public class Msg {
    @Id(column="id")
    public int id;
    @Column(column="msgType")
    public int msgType;
    /**
     * The partner account the message was exchanged with.
     */
    @Column(column="msgWithJid")
    public String msgWithJid;
    @Column(column="msgContent")
    public String msgContent;
    @Column(column="msgTime")
    public String msgTime;
    /**
     * Not set by createMsg; the caller fills it in.
     */
    @Column(column="partnerLogo")
    public String partnerLogo;
    /**
     * Unread count shown in the message list; only set in memory.
     */
    public transient int msg_num;

    public Msg() {

    }

    /**
     * Time is taken now; id and partnerLogo are left unset.
     */
    public static Msg createMsg(int msgType, String msgWithJid, String msgContent) {
        Msg msg = new Msg();
        msg.msgType = msgType;
        msg.msgWithJid = msgWithJid;
        msg.msgContent = msgContent;
        msg.msgTime = ChatHelper.currentTime();
        return msg;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgWithJid() {
        return msgWithJid;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getPartnerLogo() {
        return partnerLogo;
    }

    public void setPartnerLogo(String partnerLogo) {
        this.partnerLogo = partnerLogo;
    }

    public int getMsg_num() {
        return msg_num;
    }

    public void setMsg_num(int msg_num) {
        this.msg_num = msg_num;
    }
}
