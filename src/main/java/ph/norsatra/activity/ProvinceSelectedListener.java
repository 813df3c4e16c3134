/*
 * Spinner listener that sends the selected province position to the handler as message code 3, so
 * the handler rebuilds the city list. It also records the province name for the saved address.
 */
package ph.norsatra.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final ReturnAddressActivity activity;
    ProvinceSelectedListener(ReturnAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Message message = Message.obtain();
        message.what = 3;
        Bundle bundle = new Bundle();
        bundle.putInt("p", position);
        message.setData(bundle);
        activity.handler.sendMessage(message);
        // The name is set immediately, while the city list is refreshed later, when the handler
        // processes the message.
        activity.provinceName = activity.provinces.get(position).getRegionName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
