/*
 * Downloads the daily-sale list and its off-publish time in the background, then fills the
 * activity's date picker and list on the main thread. loadDaliySell replaces the activity's
 * goodsList with the parsed goods and keeps the time in this task. showDaliySell reads that field,
 * and a null value there marks a failed load. The loading overlay is hidden whether or not the
 * load succeeds.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.adapter.SearchGoodsAdapter;
import ph.norsatra.entity.Goods;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;

/**
 * Load today's boutique
 */
class DaliySellLoadTask extends AsyncTask<String, Void, String> {
	final DaliySellActivity activity;
    private String response;
    private String offPublishTime;

	DaliySellLoadTask(DaliySellActivity activity) {
		this.activity = activity;
	}

	protected String loadDaliySell(String... params) {

        AppConfig.getInstance();
		String url = AppConfig.getInstance().dailySaleListUrl;
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
        // The POST carries no parameters.
        response = Utils.AsyncHttps(activity, url, postData);

		try {
			JSONObject mJsonObject = new JSONObject(response);
			offPublishTime = mJsonObject.getString("offPublishTime");
			JSONArray jsonArrayDaliySell = mJsonObject.getJSONArray("list");
			// A fresh list is assigned before parsing, so goods from an earlier load are dropped.
			activity.goodsList = new ArrayList<Goods>();
			for (int i = 0; i < jsonArrayDaliySell.length(); i++) {
				JSONObject saleObject = jsonArrayDaliySell.getJSONObject(i);
				String responseStr = saleObject.toString();
				Goods saleInfo = new Goods();
				Gson gson = new Gson();
				saleInfo = gson.fromJson(responseStr, Goods.class);
				activity.goodsList.add(saleInfo);
			}
		} catch (JSONException e) {
			// Clearing the time makes showDaliySell stop early, leaving the list view untouched.
			offPublishTime = null;
			e.printStackTrace();
		}
		return null;
	}

	protected void showDaliySell(String result) {
		super.onPostExecute(result);
		if (offPublishTime == null) {
			CommonUtils.showLoading(activity, false);
			return;
		}

		// The time string is parsed as an int, and CalculatTime turns it into a list whose first
		// three entries are parsed and passed to setDate.
		List<String> listYear = Utils.CalculatTime(Integer.parseInt(offPublishTime));
		activity.datePicker.setDate(Integer.parseInt(listYear.get(0)),Integer.parseInt(listYear.get(1)), Integer.parseInt(listYear.get(2)));
		activity.datePicker.updateView();
		SearchGoodsAdapter adapter = new SearchGoodsAdapter(activity, activity.goodsList);
		activity.listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		CommonUtils.showLoading(activity, false);
	}

	@Override
	protected String doInBackground(String... params) {
		return loadDaliySell(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showDaliySell(result);
	}

}
