/*
 * Applies a quantity update on the handler's thread, passing message arg1 as the row position and
 * arg2 as the quantity to the cart adapter's updata.
 */
package ph.norsatra.adapter;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler{

    final ShoppingCartAdapter adapter;

    UpdateHandler(ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        int position = msg.arg1;
        int  quatity = msg.arg2;
        adapter.updata(position,quatity);
    }
}
