/*
 * Loads the current user's icon URL from AppConfig into the given avatar view; MsgAdapter posts it
 * for each sent row when that URL is non-empty.
 */
package ph.norsatra.customim.im;

import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.CircleImageView;

class LoadSelfAvatarRunnable implements Runnable {
    final CircleImageView avatarView;
    final MsgAdapter outer;

    LoadSelfAvatarRunnable(MsgAdapter outer, CircleImageView avatarView) {
        this.outer = outer;
        this.avatarView = avatarView;
    }

    public void run() {
        Utils.loadimg(AppConfig.getUserIconUrl(), this.avatarView);
    }
}
