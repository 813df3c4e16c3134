/*
 * Spinner selection listener that copies the chosen entry's region id and region name from
 * AddAddressActivity's cities list into that activity's regionId and districtName fields.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

class AddAddressRegionSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	final AddAddressActivity activity;

	AddAddressRegionSelectedListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent,
							   View rview, int position, long id) {
		// The spinner position indexes cities directly, so the spinner's entries must line up
		// one-to-one with that list.
		activity.regionId = activity.cities.get(position).getRegionId();
		activity.districtName = activity.cities.get(position).getRegionName();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
