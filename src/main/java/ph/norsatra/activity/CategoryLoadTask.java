/*
 * Loads the product category tree and fills the category screen. It extends
 * ph.norsatra.http.core.AsyncTask, not the Android class. doInBackground posts an empty parameter
 * list to productCategoryUrl. onPostExecute takes the children of the first element of body as the
 * top-level categories, adds them to activity.categories, and binds them to a CategoryAdapter4 on
 * categoryListView. It then hands the first category's children to showChildren, and hides the
 * loading view on both the success and the failure path.
 */
package ph.norsatra.activity;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import ph.norsatra.adapter.CategoryAdapter4;
import ph.norsatra.entity.Category;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class CategoryLoadTask extends AsyncTask<String, Void, String> {
    final CategoriesActivity activity;

    CategoryLoadTask(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String url = ph.norsatra.utils.AppConfig.getInstance().productCategoryUrl;
        ArrayList<NameValuePair> paramas = new ArrayList<>();
        return Utils.AsyncHttps(this.activity, url, paramas);
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            JSONObject jsonArray = new JSONObject(result);
            if (jsonArray.getString("code").equals("1")) {
                // Only element 0 of body is read; any later root elements are ignored.
                JSONObject mapObj = new JSONObject(jsonArray.getJSONArray("body").get(0).toString());
                JSONArray arrayObj = mapObj.getJSONArray("children");
                Gson gson = new Gson();
                for (int i = 0; i < arrayObj.length(); i++) {
                    new Category();
                    Category category = gson.fromJson(arrayObj.get(i).toString(), Category.class);
                    // Items are appended to the list the activity already holds; nothing here
                    // clears it first.
                    this.activity.categories.add(category);
                }
                this.activity.groupAdapter = new CategoryAdapter4(this.activity.getApplicationContext(), this.activity.categories);
                this.activity.categoryListView.setAdapter(this.activity.groupAdapter);
                this.activity.groupAdapter.notifyDataSetChanged();
                // The first category is preselected; an empty children array makes get(0) throw,
                // and the catch hides the loading view.
                this.activity.pendingCategories = this.activity.categories.get(0).getListchild();
                this.activity.showChildren();
            } else {
                ToastUtils.showToastLong(jsonArray.getString("msg"));
            }
            // Both the normal path and the catch hide the loading view.
            CommonUtils.showLoading(this.activity.progressView, false);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showLoading(this.activity.progressView, false);
        }
    }
}
