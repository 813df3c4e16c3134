/*
 * Loads one page of goods for a list fragment and merges it into that fragment's shared state. On
 * a background thread it chooses an endpoint from the activity's sale type, works out the page
 * number from how many goods are already loaded, and posts the request. On the main thread it
 * parses the JSON reply, appends new goods to the fragment's goodsList, records whether more pages
 * exist in loaded, and refreshes the adapter and list. The fragment's loading flag decides whether
 * the full progress bar appears. jsonItems holds the last page so the same page is not appended
 * twice.
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import ph.norsatra.activity.FancyActivity;
import ph.norsatra.entity.Goods;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class FancyLoadTask extends AsyncTask<String, Integer, String> {
    final FancyFragment fancyFragment;
    /**
     * Starts at the first page and is recomputed from the list size for every request after the
     * first load.
     */
    private int page = 1;
    private String response;
    private String apiUrl;

    FancyLoadTask(FancyFragment fragment) {
        fancyFragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestGoods(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResponse(result);
    }

    protected String requestGoods(String... params) {

        // If no branch matches, apiUrl keeps its earlier value, which is null on a new task.
        if (FancyActivity.saleType.equals(AppConfig.getInstance().wowKey)) {
            apiUrl = AppConfig.getInstance().wholesaleListUrl;
        } else if (FancyActivity.saleType.equals(AppConfig.getInstance().newArrivalKey)) {
            apiUrl = AppConfig.getInstance().newArrivalsUrl;
        } else if (FancyActivity.saleType.equals(AppConfig.getInstance().clickAndShipUrl)) {
            apiUrl = AppConfig.getInstance().clickAndShipUrl;
        }
        // params[0] is the page size as a string; the refresh and retry listeners pass "10".
        List<NameValuePair> nValuePairs = new ArrayList<>();
        nValuePairs.add(new BasicNameValuePair(
                "categoryId", fancyFragment.getArguments().getString("categoryId")));
        nValuePairs.add(new BasicNameValuePair("pageSize", params[0]));
        if (fancyFragment.goodsList.size() > 0) {
            // Integer division gives the next page: 20 goods with size 10 gives 20/10+1 = 3; 15
            // goods gives 15/10+1 = 2, so that page is asked for again. A non-numeric page size
            // throws NumberFormatException here.
            page = (fancyFragment.goodsList.size()) / Integer.parseInt(params[0]) + 1;
            nValuePairs.add(new BasicNameValuePair("currentPage", page + ""));
        } else {
            nValuePairs.add(new BasicNameValuePair("currentPage", "1"));
        }

        response = Utils.AsyncHttps(
                fancyFragment.getActivity(),
                apiUrl,
                nValuePairs);
        return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A load-more leaves loading true and shows no full progress bar; refresh and retry clear
        // it so the bar appears.
        if (!fancyFragment.loading) {
            Utils.showProgressBar(fancyFragment.progressBar, true);
        }
    }

    /**
     * Runs on the main thread from onPostExecute and touches the fragment's views and lists
     * directly.
     */
    protected void handleResponse(String response) {
        super.onPostExecute(response);
        Utils.showProgressBar(fancyFragment.progressBar, false);
        try {
            org.json.JSONObject object = new org.json.JSONObject(response);
            // Only code "1" counts as success; any other code shows the server's msg text.
            if (object.getString("code").equals("1")) {
                org.json.JSONObject result = new org.json.JSONObject(response)
                        .getJSONObject("body");
                org.json.JSONArray jsonArray = result.getJSONArray("list");
                Gson gson = new Gson();
                // An empty page, or one whose JSON text equals the previous page, shows the empty
                // view and appends nothing, so a repeated reply cannot duplicate rows.
                if (fancyFragment.jsonItems.toString().equals(jsonArray.toString()) || jsonArray.length() == 0) {
                    fancyFragment.emptyView.setVisibility(View.VISIBLE);
                } else {

                    // Only set when a new page is accepted; an empty or repeated page leaves the
                    // previous value.
                    fancyFragment.loaded = result.getBoolean("isNextPage");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Goods goods = new Goods();
                        goods = gson.fromJson(jsonArray.getJSONObject(i).toString(),
                                Goods.class);
                        fancyFragment.goodsList.add(goods);
                    }

                    // Stored after appending so the next reply is compared against this page.
                    fancyFragment.jsonItems = jsonArray;
                }
            } else {
                ToastUtils.showToastLong(object.getString("msg"));
                fancyFragment.emptyView.setVisibility(View.VISIBLE);
            }

            // These completion calls run for both success and error codes; parse errors are printed
            // and also end the load.
            fancyFragment.listView.loadComplete();
            fancyFragment.goodsAdapter.notifyDataSetChanged();
            fancyFragment.loadListener.onComplete();
            fancyFragment.listView.setFocusable(true);

        } catch (Exception e) {
            e.printStackTrace();
            fancyFragment.listView.loadComplete();
            fancyFragment.goodsAdapter.notifyDataSetChanged();
            fancyFragment.loadListener.onComplete();
        }
    }
}
