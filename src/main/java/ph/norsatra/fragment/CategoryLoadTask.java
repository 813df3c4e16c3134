/*
 * Fetches the product category tree from the server and binds it to the left menu's expandable
 * list. doInBackground sends the request with no parameters, and onPreExecute starts the progress
 * animation. onPostExecute runs on the UI thread and parses the reply into a three-level Category
 * hierarchy stored in fragment.categories. The task reads and writes LeftMenuFragment fields
 * directly, so the fragment's progress view, empty view and category list must exist before it
 * runs. Afterwards it shows either the filled list or the empty view, and any failure falls back
 * to the empty view.
 */
package ph.norsatra.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import ph.norsatra.adapter.CategoryAdapter2;
import ph.norsatra.entity.Category;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class CategoryLoadTask extends AsyncTask<String, Void, String> {
    final LeftMenuFragment fragment;

    CategoryLoadTask(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        protected String doInBackground(String... params) {
            String url = AppConfig.getInstance().productCategoryUrl;
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            // The raw response string is passed unchanged to onPostExecute.
            return Utils.AsyncHttps(fragment.getActivity(), url, pairs);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommonUtils.setAnimationPlaying(fragment.progressView, true);
        }

        @Override
        protected void onPostExecute(String strResult) {
            try {
                // The list is reset before parsing, so an error reply or an exception leaves it
                // empty and the empty view is shown rather than stale categories.
                fragment.categories = new ArrayList<Category>();
                JSONObject jo = null;
                jo = new JSONObject(strResult);
                // Only code 1 counts as success. Any other code shows the server's msg and leaves
                // the list empty.
                if (jo.getInt("code") != 1) {
                    ToastUtils.showToastLong(jo.getString("msg"));
                } else if (!strResult.equals("")) {
                    JSONArray bodyArray = jo.getJSONArray("body");
                    // Only the first element of body is used. It is a root node whose children
                    // array holds the top-level categories.
                    JSONObject rootJSon = bodyArray.getJSONObject(0);
                    JSONArray allL1 = rootJSon.getJSONArray("children");
                    Category child1 = null;
                    Category child2 = null;
                    Category child3 = null;
                    Gson gson = new Gson();
                    List<Category> grandchilds;
                    for (int i = 0; i < allL1.length(); i++) {
                        List<Category> childs = new ArrayList<Category>();
                        child1 = new Category();
                        JSONArray child1Array = allL1.getJSONObject(i).getJSONArray("children");
                        // Gson fills each Category from the node's JSON. The levels below are then
                        // rebuilt from the nested children arrays and attached with setListchild.
                        // For example, body[0].children = [A{children:[B{children:[C,D]}]}] yields
                        // categories=[A], A.listchild=[B] and B.listchild=[C,D]. Nodes deeper than
                        // C and D are not attached.
                        child1 = gson.fromJson(allL1.getJSONObject(i).toString(), Category.class);
                        for (int j = 0; j < child1Array.length(); j++) {
                            grandchilds = new ArrayList<Category>();
                            child2 = new Category();
                            JSONArray child2Array = child1Array.getJSONObject(j)
                                    .getJSONArray("children");
                            child2 = gson.fromJson(child1Array.getJSONObject(j).toString(), Category.class);
                            if (child2Array.length() > 0) {
                                for (int n = 0; n < child2Array.length(); n++) {
                                    child3 = new Category();
                                    child3 = gson.fromJson(child2Array.getJSONObject(n).toString(), Category.class);
                                    grandchilds.add(child3);
                                }
                            }
                            // A second-level node with no children still gets an empty list rather
                            // than null.
                            child2.setListchild(grandchilds);
                            childs.add(child2);
                        }
                        child1.setListchild(childs);
                        fragment.categories.add(child1);
                    }
                }
                // The spinner stops on every path that does not throw, whether the code was a
                // success or an error.
                CommonUtils.setAnimationPlaying(fragment.progressView, false);
                // A non-empty list gets a newly built adapter and becomes visible. Otherwise the
                // empty view is shown on a solid white background.
                if (fragment.categories.size() > 0) {
                    fragment.categoryAdapter = new CategoryAdapter2(
                            fragment.getActivity(), fragment.categories);
                    fragment.categoryList.setAdapter(fragment.categoryAdapter);
                    // A null group indicator removes the default expand arrow from group rows.
                    fragment.categoryList.setGroupIndicator(null);

                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.categoryList.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyView.setBackgroundColor(Color
                            .parseColor("#FFFFFFFF"));
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.categoryList.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.setAnimationPlaying(fragment.progressView, false);
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.categoryList.setVisibility(View.GONE);
            }
            super.onPostExecute(strResult);
        }
    }
