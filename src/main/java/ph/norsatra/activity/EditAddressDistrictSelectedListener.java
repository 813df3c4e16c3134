/*
 * Records the chosen district's id and name. On the first selection after the address loads, it
 * moves the spinner to the stored originalRegionId.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

class EditAddressDistrictSelectedListener implements AdapterView.OnItemSelectedListener {
	final EditAddressActivity activity;

	EditAddressDistrictSelectedListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		if (activity.isRegionLoaded) {
			for (int k = 0; k < activity.districtList.size(); k++) {
				if (activity.originalRegionId.equals(activity.districtList.get(k).getRegionId())) {
					// Clearing the flag means only the first selection is redirected, so later
					// user choices stand. If no id matches, the flag stays set and the reported
					// position is used.
					activity.isRegionLoaded = false;
					activity.districtSpinner.setSelection(k);
					// Reassigning position makes the fields below take the stored district, not
					// the one reported.
					position = k;
				}
			}
		}

		activity.selectedRegionId = activity.districtList.get(position).getRegionId();
		activity.districtName = activity.districtList.get(position).getRegionName();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
