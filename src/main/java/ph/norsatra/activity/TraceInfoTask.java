/*
 * Loads shipment tracking for one order and shows it in the list on OrderTrackingActivity. The
 * request sends the user id plus the orderNo and mainOrder read from the activity, using the
 * project's own AsyncTask type, with the progress bar shown before and hidden after. On code "1",
 * Gson turns each traceInfo element into a TraceInfo. The first traceList entry is copied into the
 * fir_ fields and removed from the list, and a new TraceAdapter is then bound with the activity as
 * its trace listener.
 */
package ph.norsatra.activity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.adapter.TraceAdapter;
import ph.norsatra.entity.TraceInfo;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

/**
 * Fetches tracking/trace info from server and updates trackingListView.
 */
class TraceInfoTask extends AsyncTask<String, Void, String> {

	private final OrderTrackingActivity activity;

	TraceInfoTask(OrderTrackingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		String nowurl = ph.norsatra.utils.AppConfig.getInstance().trackingUrl;
		param.add(new BasicNameValuePair("appUserId", AppConfig.getUserId()));
		param.add(new BasicNameValuePair("orderNo", activity.orderNo));
		param.add(new BasicNameValuePair("mainOrder", activity.mainOrder));
		return Utils.AsyncHttps(activity, nowurl, param);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoading(activity.progressBar, true);
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		CommonUtils.showLoading(activity.progressBar, false);
		// The list is replaced before parsing, so a failed reply leaves an empty new list while
		// the previously bound adapter keeps its old data.
		activity.traceInfoList = new ArrayList<TraceInfo>();
		try {
			JSONObject json = new JSONObject(s);
			if (json.getString("code").equals("1")) {
				JSONObject body = new JSONObject(s).getJSONObject("body");
				if (s != null && !s.equals("")) {
					Gson gson = new Gson();
					JSONArray jsonTrace = body.getJSONArray("traceInfo");
					for (int i = 0; i < jsonTrace.length(); i++) {
						TraceInfo traceInfo = new TraceInfo();
						traceInfo = gson.fromJson(jsonTrace.get(i).toString(), TraceInfo.class);
						// Each trace needs at least one traceList entry; an empty array makes
						// get(0) throw JSONException, which stops the loop and skips binding the
						// adapter.
						JSONObject JSONfirst = new JSONObject(jsonTrace.getJSONObject(i).getJSONArray("traceList").get(0).toString());
						traceInfo.setFir_acceptTime(JSONfirst.getString("acceptTime"));
						traceInfo.setFir_remark(JSONfirst.getString("remark"));
						// Gson keeps array order, so index 0 of the parsed list is the same entry
						// just copied into the fir_ fields.
						traceInfo.getTraceList().remove(0);
						activity.traceInfoList.add(traceInfo);
					}
					activity.traceAdapter = new TraceAdapter(activity, activity.traceInfoList);

					activity.lvTracking.setAdapter(activity.traceAdapter);
					// The activity is registered to receive the adapter's trace callbacks.
					activity.traceAdapter.setTraceListener(activity);
					activity.traceAdapter.notifyDataSetChanged();
				}else{
					ToastUtils.showToastLong("failed");
				}
			} else {
				ToastUtils.showToastLong(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
 	}
}
