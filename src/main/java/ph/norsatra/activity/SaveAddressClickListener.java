/*
 * Click handler that runs only when the activity's validateInput passes. It copies the form fields
 * and the selected region into activity.address, then returns the address to the caller with
 * result code 2.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class SaveAddressClickListener implements View.OnClickListener {
    final ReturnAddressActivity activity;
    SaveAddressClickListener(ReturnAddressActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            // The name "MetroManila" is rewritten with a space before being joined into the full
            // region name.
            if (activity.provinceName.equals("MetroManila")) {
                activity.provinceName = "Metro Manila";
            }
            activity.address.setFirstname(activity.firstNameField.getText().toString().trim());
            activity.address.setLastname(activity.lastNameField.getText().toString().trim());
            activity.address.setTelephone(activity.phoneField.getText().toString().trim());
            // Example: district A, city B and province Metro Manila give "A,B,Metro Manila",
            // narrowest first with no spaces after the commas.
            activity.address.setRegionFullName(activity.districtName + "," + activity.cityName + "," + activity.provinceName);
            // Unlike the other fields, the detail address is not trimmed.
            activity.address.setDetailAddress(activity.addressField.getText().toString());
            activity.address.setRegionId(activity.regionId);
            Intent intent = new Intent();
            intent.putExtra("address", activity.address);
            activity.setResult(2, intent);
            activity.finish();
        }
    }
}
