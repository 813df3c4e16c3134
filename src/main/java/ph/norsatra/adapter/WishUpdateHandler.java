/*
 * Applies a wish-list flag change on the handler's thread. It passes message arg1 as the position
 * and the "InFavorate" bundle boolean, false when absent, to updataWish.
 */
package ph.norsatra.adapter;

import android.os.Handler;
import android.os.Message;

class WishUpdateHandler extends Handler{

    final ShoppingCartAdapter adapter;

    WishUpdateHandler(ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        int position = msg.arg1;
        Boolean  inFavorate = msg.getData().getBoolean("InFavorate");
        adapter.updataWish(position,inFavorate);
    }
}
