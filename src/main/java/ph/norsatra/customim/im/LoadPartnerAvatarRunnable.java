/*
 * Loads the message's partner logo URL into the given circular avatar view; MsgAdapter posts it
 * through ChatHelper.runOnMainThread for received rows whose logo is non-empty.
 */
package ph.norsatra.customim.im;

import ph.norsatra.customim.bean.Msg;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.CircleImageView;

class LoadPartnerAvatarRunnable implements Runnable {
    final CircleImageView avatarView;
    final Msg msg;
    final MsgAdapter outer;

    LoadPartnerAvatarRunnable(MsgAdapter outer, Msg msg, CircleImageView avatarView) {
        this.outer = outer;
        this.msg = msg;
        this.avatarView = avatarView;
    }

    public void run() {
        Utils.loadimg(this.msg.getPartnerLogo(), this.avatarView);
    }
}
