/*
 * Rebuilds the city spinner when a province is chosen, using the top-level region at the same
 * position to query its cities. While the form is still showing a loaded address, it preselects
 * the city whose id equals cityRegionId and then clears isAddressLoaded, so this happens once.
 * That selection in turn drives the city and district listeners.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.adapter.RegionAdapter;

class EditAddressProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	final EditAddressActivity activity;

	EditAddressProvinceSelectedListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// "Fir" queries the top-level regions
		activity.cityList = activity.queryRegions(activity.queryRegions("Fir")
				.get(position).getRegionId());
		// The same query runs again here, so both calls must return regions in the same order as
		// the province spinner shows them.
		activity.provinceName = activity.queryRegions("Fir").get(position).getRegionName();
		activity.cityAdapter = new RegionAdapter(activity, activity.cityList);
		activity.citySpinner.setAdapter(activity.cityAdapter);

		if (activity.isAddressLoaded) {
			for (int j = 0; j < activity.cityList.size(); j++) {
				if (activity.cityRegionId.equals(activity.cityList.get(j).getRegionId())) {
					activity.citySpinner.setSelection(j);
					activity.isAddressLoaded = false;
				}
			}
		}

		activity.cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
