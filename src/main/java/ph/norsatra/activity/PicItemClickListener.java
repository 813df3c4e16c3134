/*
 * Handles a tap in the shipping method list shown in loadingDialog by closing it, showing the
 * method's name and keeping its id as expressCompany.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 物流公司列表的点击事件
 */
class PicItemClickListener implements AdapterView.OnItemClickListener {

	final ShipmentsBillActivity activity;

	PicItemClickListener(ShipmentsBillActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		activity.loadingDialog.dismiss();
		activity.companyText.setText(activity.shippingMethods.get(position).getShippingMethodName());
		// This replaces the default that ShippingMethodLoadTask sets from item 0.
		activity.expressCompany = activity.shippingMethods.get(position).getShippingMethodId();
	}
}
