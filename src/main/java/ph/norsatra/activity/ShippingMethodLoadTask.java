/*
 * Fetches the shipping methods for the shipments bill screen with a GET request and, in
 * onPostExecute, turns the body's shippingMethodList into ShippingMethod objects with Gson. It
 * then builds the LoadingDialog dropdown that ShipmentsClickListener shows from the company field,
 * passing the activity's item and dismiss listeners, and selects the first method as the default.
 */
package ph.norsatra.activity;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.entity.ShippingMethod;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.LoadingDialog;

class ShippingMethodLoadTask extends AsyncTask<String, Void, String> {

	final ShipmentsBillActivity activity;

	ShippingMethodLoadTask(ShipmentsBillActivity a) {
		activity = a;
	}

	@Override
	protected String doInBackground(String... strings) {
		String json = Utils.AsyncGetHttps(activity, AppConfig.getInstance().shippingMethodListUrl, null);
		return json;
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		// A null reply changes nothing, so shippingMethods and the dropdown keep whatever values
		// they had before.
		if (s != null) {
			try {
				JSONObject obj = new JSONObject(s);
				if (obj.getString("code").equals("1")) {
					// The array sits one level down, under body.shippingMethodList, unlike the
					// address reply whose body is the array itself.
					JSONArray jsonArray = obj.getJSONObject("body").getJSONArray("shippingMethodList");
					Gson g = new Gson();
					activity.shippingMethods = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						ShippingMethod sm = new ShippingMethod();
						sm = g.fromJson(jsonArray.get(i).toString(), ShippingMethod.class);
						activity.shippingMethods.add(sm);
					}
					activity.loadingDialog = new LoadingDialog(activity, activity.shippingMethods, activity.picClickListener);
					activity.loadingDialog.setOnDismissListener(activity.dismissListener);
					// When shippingMethodList is non-empty, the first method becomes the
					// default selection.
					if (!activity.shippingMethods.isEmpty()) {
						activity.companyText.setText(activity.shippingMethods.get(0).getShippingMethodName());
						activity.expressCompany = activity.shippingMethods.get(0).getShippingMethodId();
					}

				} else {
					ToastUtils.showToastLong(obj.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
