/*
 * Handles messages posted to the address activity, switching on the what code. Codes 0 to 2 end a
 * save attempt: 0 shows the bundle's msg, 1 finishes, and 2 stores the address for the order and
 * opens payment. Codes 3 and 4 come from the province and city spinners, carry the selected index
 * under key p, and refill the next spinner down.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import ph.norsatra.adapter.RegionAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.Address;
import ph.norsatra.utils.ToastUtils;

class AddressHandler extends Handler {
    final ReturnAddressActivity activity;
    AddressHandler(ReturnAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Re-enabled for every code, including the spinner codes 3 and 4, which are not part of
        // saving.
        activity.saveButton.setEnabled(true);
        switch (msg.what) {
            case 0:
                activity.dialog.dismiss();
                Bundle bundle = msg.getData();
                ToastUtils.showToastLong(bundle.getString("msg"));
                break;
            case 1:
                activity.dialog.dismiss();
                ToastUtils.showToastLong("add success");
                activity.finish();
                break;
            case 2:
                ToastUtils.showToastLong("add success");
                String address2 = activity.buildAddressJson();
                Gson gson2 = new Gson();
                // Round-trips the activity's JSON through Gson to get an Address object for the
                // app-wide order address.
                Address address1 = gson2.fromJson(address2, Address.class);
                AppContext.getInstance().saveOrderAddress(address1);
                Intent intent1 = new Intent(activity, OrderPaymentActivity.class);
                activity.startActivity(intent1);
                activity.finish();
                break;
            // p is an index into a fresh top-level region query rather than into
            // activity.provinces, so both must list regions in the same order.
            case 3:
                // 根据接收到消息，刚刚修改了之后的索引取得该对象
                activity.cities = activity.queryRegions(activity.queryRegions("Fir").get(msg.getData().getInt("p")).getRegionId());
                activity.cityAdapter = new RegionAdapter(activity, activity.cities);
                activity.cityAdapter.notifyDataSetChanged();
                activity.citySpinner.setAdapter(activity.cityAdapter);
                break;
            case 4:
                // The district list is keyed by the city at index p. DistrictSelectedListener
                // later reads activity.districts by position, so this list must stay the one
                // behind the spinner's adapter.
                activity.districts = activity.queryRegions(activity.cities.get(msg.getData().getInt("p")).getRegionId());
                activity.districtAdapter = new RegionAdapter(activity, activity.districts);
                activity.districtAdapter.notifyDataSetChanged();
                activity.districtSpinner.setAdapter(activity.districtAdapter);
                activity.cityName = activity.cities.get(msg.getData().getInt("p")).getRegionName();
                break;
            default:
                break;
        }
    }
}
