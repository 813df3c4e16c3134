/*
 * Shows long toasts for messages sent to this handler. A message with what 0 shows the "errmsg"
 * string from its data bundle, and what 1 shows a fixed delete-success text. Other codes are
 * ignored.
 */
package ph.norsatra.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ph.norsatra.utils.ToastUtils;

class ShippingAddressHandler extends Handler {
    final ShippingAddressAdapter adapter;
    ShippingAddressHandler(ShippingAddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Bundle bundle = msg.getData();
                ToastUtils.showToastLong(bundle.getString("errmsg"));
                break;
            case 1:
                ToastUtils.showToastLong("delete success");
                break;
        }
    }
}
