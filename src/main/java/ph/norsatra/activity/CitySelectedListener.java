/*
 * Spinner listener that forwards the selected city's position to the activity's handler as message
 * code 4, and the handler rebuilds the district list.
 */
package ph.norsatra.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final ReturnAddressActivity activity;
    CitySelectedListener(ReturnAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 通知主线程更新
        // 用消息来通知主线程，修改UI
        Message message = Message.obtain();
        // Code 4 must match the case in AddressHandler; the index travels under key p.
        message.what = 4;
        Bundle bundle = new Bundle();
        bundle.putInt("p", position);
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
