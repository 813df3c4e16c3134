/*
 * Spinner listener that records the chosen district's region id and name on the activity. The save
 * handler later copies both into the address.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    final ReturnAddressActivity activity;
    DistrictSelectedListener(ReturnAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.districts directly, so that list must be the one backing the
        // spinner's adapter.
        activity.regionId = activity.districts.get(position).getRegionId();
        activity.districtName = activity.districts.get(position).getRegionName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
