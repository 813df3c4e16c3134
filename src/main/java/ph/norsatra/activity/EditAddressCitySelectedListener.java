/*
 * Refreshes the district spinner whenever a city is chosen in the edit-address form: it queries
 * the regions under the chosen city's id, records the city name and installs a new adapter.
 * Installing the adapter lets the district listener choose the initial district.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.adapter.RegionAdapter;

class EditAddressCitySelectedListener implements AdapterView.OnItemSelectedListener {
	final EditAddressActivity activity;

	EditAddressCitySelectedListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.districtList = activity.queryRegions(activity.cityList.get(position).getRegionId());
		activity.cityName = activity.cityList.get(position).getRegionName();
		activity.districtAdapter = new RegionAdapter(activity,
				activity.districtList);
		activity.districtSpinner.setAdapter(activity.districtAdapter);

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
