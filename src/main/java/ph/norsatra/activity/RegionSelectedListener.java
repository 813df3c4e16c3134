/*
 * Handles a region being chosen in the address form. It sends message 3 with the chosen position
 * under key "p" to the activity's handler and stores the region's name on the activity.
 */
package ph.norsatra.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.entity.Poisition;

class RegionSelectedListener implements
	AdapterView.OnItemSelectedListener {

    final AddAddressActivity activity;

    RegionSelectedListener(AddAddressActivity addaddressactivity) {
		activity = addaddressactivity;
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Message msg = Message.obtain();
        msg.what = 3;
        Bundle bd = new Bundle();
        bd.putInt("p", position);
        msg.setData(bd);
        activity.handler.sendMessage(msg);
        // position indexes activity.regions, so that list must match the adapter's order.
        activity.regionName = ((Poisition) activity.regions.get(position)).getRegionName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
