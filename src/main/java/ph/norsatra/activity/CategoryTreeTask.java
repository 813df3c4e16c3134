/*
 * Fetches a partner's category tree and shows it in an expandable list, or an empty view when
 * nothing usable arrives. Only the children of the first body node are walked. Each of them
 * becomes a group, its children become the group's child entries, and each child gets its own
 * children as a nested list. The activity's categories list is rebuilt on every response, and the
 * closing size check alone decides whether the list or the empty view ends up visible.
 */
package ph.norsatra.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.adapter.CategoryAdapter3;
import ph.norsatra.entity.Category;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class CategoryTreeTask
extends AsyncTask<String, String, String> {

final PartnerGategoryActivity activity;

CategoryTreeTask(final PartnerGategoryActivity the) {
  activity = the;
}

/**
 * Sends only partnerId and ignores params, so the task can be started with no arguments, as the
 * retry listener does.
 */
protected String requestCategoryTree(String... params) {
  final String strUrl = AppConfig.getInstance().partnerCategoryUrl;
  final List<BasicNameValuePair> parames = new ArrayList<BasicNameValuePair>();
  parames.add(new BasicNameValuePair("partnerId", activity.partnerId));
  return Utils.AsyncHttps(activity, strUrl, parames);
}

protected void handleCategoryTreeResponse(String response) {
  super.onPostExecute(response);
  try {
    // Reset before parsing so that an empty reply, a failure code or a parse error all reach the
    // final check with no stale groups.
    activity.categories = new ArrayList<Category>();
    if (!response.equals("")) {
      JSONObject jsonObject = new JSONObject(response);

      if ((jsonObject.getString("code")).equals("1")) {

        JSONArray array1 = jsonObject.getJSONArray("body");
        // Every node read below must carry a children array, or getJSONArray throws and parsing
        // stops at that node.
        JSONArray array2 = array1.getJSONObject(0).getJSONArray("children");

        Gson gson = new Gson();

        for (int i = 0; i < array2.length(); i++) {
          List<Category> listchild = new ArrayList<Category>();
          Category categoryparent = new Category();
          JSONArray array3 = array2.getJSONObject(i).getJSONArray("children");
          // Gson fills the group from the whole node object; the child list is attached afterwards
          // through setListchild.
          categoryparent = gson.fromJson(array2.getJSONObject(i).toString(), Category.class);
          for (int j = 0; j < array3.length(); j++) {

            List<Category> listc = new ArrayList<Category>();
            Category categorychild = new Category();
            JSONArray array4 = array3.getJSONObject(j).getJSONArray("children");
            categorychild = gson.fromJson(array3.getJSONObject(j).toString(), Category.class);
            if (array4.length() > 0) {
              for (int k = 0; k < array4.length(); k++) {
                List<Category> listcc = new ArrayList<Category>();
                Category categorycc = new Category();
                categorycc = gson.fromJson(array4.getJSONObject(k).toString(), Category.class);
                JSONArray array5 = array4.getJSONObject(k).getJSONArray("children");
                for (int o = 0; o < array5.length(); o++) {
                  Category category = new Category();
                  category = gson.fromJson(array5.getJSONObject(o).toString(), Category.class);
                  listcc.add(category);
                }
                listc.add(categorycc);
              }
            } else {
              activity.emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
              activity.emptyView.setVisibility(View.VISIBLE);
              activity.categoryList.setVisibility(View.GONE);
            }
            // Each child carries its grandchildren in listc, in the order the server sent them.
            categorychild.setListchild(listc);
            listchild.add(categorychild);
          }
          categoryparent.setListchild(listchild);
          activity.categories.add(categoryparent);
        }
      } else {
        ToastUtils.showToastLong(jsonObject.getString("msg"));
        activity.emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.categoryList.setVisibility(View.GONE);
      }
    }
  } catch (JSONException e) {
    e.printStackTrace();
    activity.emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
    activity.emptyView.setVisibility(View.VISIBLE);
    activity.categoryList.setVisibility(View.GONE);
  }
  // Worked case: a root with three children gives three groups, so the adapter is set and the list
  // shown; zero groups shows the empty view instead.
  if (activity.categories.size() > 0) {
    activity.categoryAdapter = new CategoryAdapter3(activity, activity.categories);
    activity.categoryList.setAdapter(activity.categoryAdapter);
    // Passing null removes the default expand arrow of the ExpandableListView.
    activity.categoryList.setGroupIndicator(null);
    activity.emptyView.setVisibility(View.GONE);
    activity.categoryList.setVisibility(View.VISIBLE);
  } else {
    activity.emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
    activity.emptyView.setVisibility(View.VISIBLE);
    activity.categoryList.setVisibility(View.GONE);
  }
  CommonUtils.setAnimationPlaying(activity.progressBar, false);
}

@Override
protected String doInBackground(String... params) {
  return requestCategoryTree(params);
}

@Override
protected void onPostExecute(String result) {
  handleCategoryTreeResponse(result);
}

@Override
protected void onPreExecute() {
  super.onPreExecute();
  CommonUtils.setAnimationPlaying(activity.progressBar, true);
}

}
