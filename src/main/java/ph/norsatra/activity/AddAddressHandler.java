/*
 * Routes results of the add-address screen's background work onto the handler's thread, where it
 * updates AddAddressActivity by reading and writing its package-visible fields. Message codes
 * select the outcome: 1 and 2 are successful saves, 0 is a failure carrying a "msg" string, and 3
 * and 4 fill the province and city lists from a position passed under "p". Every message
 * re-enables the submit button before anything else, so a request in flight keeps it disabled only
 * until its reply arrives.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import ph.norsatra.adapter.RegionAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.Address;
import ph.norsatra.entity.Poisition;
import ph.norsatra.utils.ToastUtils;

/**
 * Handler for add address async results.
 */
class AddAddressHandler extends Handler {

	private final AddAddressActivity activity;

	AddAddressHandler(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.submitButton.setEnabled(true);
		switch (msg.what) {
		case 1:
			activity.progressDialog.dismiss();
			ToastUtils.showToastLong("add success");
			activity.finish();
			break;
		// Code 2 parses the activity's address JSON into an Address, stores it in AppContext as
		// the order address and opens OrderPaymentActivity; unlike codes 1 and 0 it does not
		// dismiss progressDialog.
		case 2:
			ToastUtils.showToastLong("add success");
			String address = activity.getAddressJson();
			Gson gson = new Gson();
			Address address1 = gson.fromJson(address, Address.class);
			AppContext.getInstance().saveOrderAddress(address1);
			Intent addressIntent = new Intent(activity, OrderPaymentActivity.class);
			activity.startActivity(addressIntent);
			activity.finish();
			break;
		case 0:
			activity.progressDialog.dismiss();
			ToastUtils.showToastLong(msg.getData().getString("msg"));
			break;
		case 3:
			// "p" indexes the top-level list fetched with the key "Fir"; that entry's region id
			// loads the provinces, and a new adapter replaces the old one.
			activity.provinces = activity.getRegions(((Poisition) activity.getRegions("Fir").get(msg.getData().getInt("p"))).getRegionId());
			activity.provinceAdapter = new RegionAdapter(activity, activity.provinces);
			activity.provinceAdapter.notifyDataSetChanged();
			activity.provinceListView.setAdapter(activity.provinceAdapter);
			break;
		case 4:
			// Here "p" indexes provinces, so code 3 must have filled that list first; the same
			// province also supplies regionName.
			activity.cities = activity.getRegions(((Poisition) activity.provinces.get(msg.getData().getInt("p"))).getRegionId());
			activity.cityAdapter = new RegionAdapter(activity, activity.cities);
			activity.cityAdapter.notifyDataSetChanged();
			activity.cityListView.setAdapter(activity.cityAdapter);
			activity.regionName = ((Poisition) activity.provinces.get(msg.getData().getInt("p"))).getRegionName();
			break;
		default:
			break;
		}
	}
}
