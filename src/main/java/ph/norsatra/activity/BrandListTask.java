/*
 * Loads a partner's brands for one product category in the background and fills the activity's
 * letter sidebar and brand list from the reply. The request carries partnerId and
 * productCategoryId read from the activity, and the reply's body is an array of groups, each with
 * a key and a brandList. onPreExecute starts the progress animation, and the response handler
 * stops it on every path that does not throw.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.entity.SortModel;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.adapter.SortAdapter;

class BrandListTask
extends AsyncTask<String, String, String> {

final PartnerBrandsActivity activity;

BrandListTask(final PartnerBrandsActivity the) {
  activity = the;
}

/**
 * Runs on the worker thread and ignores params; the returned string goes unchanged to
 * onPostExecute.
 */
protected String requestBrandList(String... params) {
  final String strUrl = AppConfig.getInstance().partnerBrandUrl;
  final List<BasicNameValuePair> parames = new ArrayList<BasicNameValuePair>();
  parames.add(new BasicNameValuePair("partnerId", activity.partnerId));
  parames.add(new BasicNameValuePair("categoryId", activity.productCategoryId));
  return Utils.AsyncHttps(activity, strUrl, parames);
}

/**
 * Runs on the UI thread. sections and sortList are replaced only when code is "1", so an empty
 * reply or another code leaves the screen as it was.
 */
protected void handleBrandListResponse(String response) {
  super.onPostExecute(response);
  try {
    if (!response.equals("")) {
      JSONObject jsonObject = new JSONObject(response);
      if ((jsonObject.getString("code")).equals("1")) {
        JSONArray body = jsonObject.getJSONArray("body");
        Gson gson = new Gson();
        // sections[i] lines up with group i, so sections holds one key per group in body order.
        activity.sections = new String[body.length()];
        activity.sortList = new ArrayList<SortModel>();
        for (int i = 0; i < body.length(); i++) {
          JSONObject obj = body.getJSONObject(i);
          activity.sections[i] = obj.getString("key");
          JSONArray brandList = body.getJSONObject(i).getJSONArray("brandList");
          for (int j = 0; j < brandList.length(); j++) {
            SortModel sm = new SortModel();
            sm = gson.fromJson(brandList.get(j).toString(), SortModel.class);
            // Each brand takes its group's key as its sort letter, e.g. every brand under key "B"
            // gets "B", which the adapter's letter lookup relies on.
            sm.setSortLetters(body.getJSONObject(i).getString("key"));
            activity.sortList.add(sm);
          }
        }
        activity.sideBar.setB(activity.sections);
        activity.sortAdapter = new SortAdapter(activity, activity.sortList);
        activity.lvBrands.setAdapter(activity.sortAdapter);
        activity.sortAdapter.setOnLetterClickListener(activity);
      }
    }
  } catch (JSONException e) {
    e.printStackTrace();
  }
  CommonUtils.setAnimationPlaying(activity.progressBar, false);
}

@Override
protected String doInBackground(String... params) {
  return requestBrandList(params);
}

@Override
protected void onPostExecute(String result) {
  handleBrandListResponse(result);
}

@Override
protected void onPreExecute() {
  super.onPreExecute();
  CommonUtils.setAnimationPlaying(activity.progressBar, true);
}
}
