/*
 * Loads the user's shipping addresses and rebuilds the list screen from them. doInBackground posts
 * the user id; handleAddressList, run on the UI thread, parses the body with Gson, drops old
 * addresses and installs a new adapter whose set-default and delete callbacks start tasks that in
 * turn start a fresh load. Session codes send the user to login, and parse failures show the empty
 * view.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.ShippingAddressAdapter;
import ph.norsatra.entity.ShippingAddress;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class ShippingAddressLoadTask extends AsyncTask {

	final ShippingAddressActivity activity;

	ShippingAddressLoadTask(ShippingAddressActivity a) {
		activity = a;
	}

	protected String requestAddressList(String... params) {
		String url = AppConfig.getInstance().shippingAddressUrl;
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
		return Utils.AsyncHttps(activity, url, nameValuePairs);
	}

	protected void handleAddressList(String result) {
		super.onPostExecute(result);
		try {
			// addresses is replaced before parsing, so after any reply it holds only this load's
			// results.
			activity.addresses = new ArrayList<ShippingAddress>();
			JSONObject obj = new JSONObject(result);
			if (obj.getString("code").equals("1")) {
				JSONArray jsonArray = obj.getJSONArray("body");
				for (int i = 0; i < jsonArray.length(); i++) {
					String address = jsonArray.getJSONObject(i).toString();
					ShippingAddress addr = new ShippingAddress();
					Gson g = new Gson();
					addr = g.fromJson(address, ShippingAddress.class);
					// Entries flagged as old are skipped; for example a body of three entries with
					// one old address shows two rows, and three old ones lead to the empty view.
					if (!addr.getIsOldAddress()) {
						activity.addresses.add(addr);
					}
				}

				if (activity.addresses != null && activity.addresses.size() > 0) {
					// A new adapter is made on each load, and its listeners hold this task,
					// through which they reach the activity.
					activity.adapter = new ShippingAddressAdapter(activity, activity.addresses);
					activity.listView.setAdapter(activity.adapter);
					activity.adapter.setDefaultListener(new ShippingAddressDefaultListener(this));
					activity.adapter.setSelectListener(new ShippingAddressDeleteListener(this));
					activity.adapter.notifyDataSetChanged();
					activity.listView.setVisibility(View.VISIBLE);
					activity.topAddLayout.setVisibility(View.VISIBLE);

				} else {
					// 列表无数据
					activity.topAddLayout.setVisibility(View.GONE);
					activity.listView.setVisibility(View.GONE);
					activity.topAddLayout.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);

				}
			} else if (obj.getString("code").equals("10001") || obj.getString("code").equals("50001")) {
				ph.norsatra.manager.AppConfig.setIsLogin(false);
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else {
				if (result != null) {
					ToastUtils.showToastLong(obj.getString("msg"));
				}
			}
		} catch (JSONException e) {
			// A reply that is not valid JSON, or lacks code, body or msg, hides the list and add
			// bar and shows the empty view.
			activity.topAddLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
			e.printStackTrace();
		}
		// 隐藏进度条
		CommonUtils.showLoading(activity.progressBar, false);
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return requestAddressList((String[]) objects);
	}

	@Override
	protected void onPostExecute(Object s) {
		handleAddressList((String) s);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The empty view is hidden before each load and shown again only by the no-data or
		// parse-failure paths.
		activity.emptyLayout.setVisibility(View.GONE);
		CommonUtils.showLoading(activity.progressBar, true);
	}
}
