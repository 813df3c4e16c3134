/*
 * Fetches one page of products for a category and shows it in the GoodsListActivity's list and
 * grid. The worker step builds the request from the activity's sort, brand and price filters, plus
 * a page number derived from whether goods are already loaded. The UI step parses the reply,
 * records the page loaded and whether another exists, appends the products and rebuilds both
 * adapters. GoodsListRefreshListener runs it with isLoadingMore set to fetch the next page, and
 * the clear and reset listeners run it after wiping the filters.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.GoodsListAdapter;
import ph.norsatra.adapter.SearchGoodsAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.Goods;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class GoodsListLoadTask extends AsyncTask<String, Integer, String> {

    final GoodsListActivity activity;
    /**
     * The page number sent by fetchGoodsList. It is copied into activity.pageIndex only when the
     * reply's code is "1", so a failed request does not advance paging.
     */
    private int requestedPage;

	GoodsListLoadTask ( GoodsListActivity goodslistactivity) {
		activity = goodslistactivity;
	}

	/**
	 * params[1] is the page size and must be present. params[0] is ignored because the sort is
	 * read straight from activity.sortType.
	 */
	protected String fetchGoodsList(String... params) {
        String url = AppConfig.getInstance().featuredListUrl;
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
     
        if (!TextUtils.isEmpty(activity.sortType)) {
        	parameters.add(new BasicNameValuePair("sort", activity.sortType));
        }
        if (!TextUtils.isEmpty(params[1])) {
            parameters.add(new BasicNameValuePair("pageSize", params[1]));
        }

        // An empty list restarts at page 1; otherwise each call requests the next page. This means
        // a reload that does not clear goodsList keeps paging forward.
        if(activity.goodsList.size() >0 ) {
        	requestedPage = activity.pageIndex + 1;
        }else {
        	requestedPage = 1;
        }
        parameters.add(new BasicNameValuePair("currentPage", requestedPage + ""));
        // The activity's category must be set, because its id is sent with every request.
        parameters.add(new BasicNameValuePair("categoryId", activity.category.getCategoryId()));
        // An empty filter string means no filter, so that key is left out of the request. These
        // fields must not be null, since equals is called on them.
        if (!activity.brandId.equals("")) {
            parameters.add(new BasicNameValuePair("brandId", activity.brandId));
        }
        if (!activity.minPrice.equals("")) {
            parameters.add(new BasicNameValuePair("startPrice", activity.minPrice));
        }
        if (!activity.maxPrice.equals("")) {
            parameters.add(new BasicNameValuePair("endPrice", activity.maxPrice));
        }

        return Utils.AsyncHttps(activity, url, parameters);
	}

	/**
	 * Runs on the UI thread. The spinner is stopped before parsing and again after a response that
	 * parses.
	 */
	protected void applyGoodsList(String result) {
		super.onPostExecute(result);
		CommonUtils.setAnimationPlaying(activity.progressBar, false);
		try {
			JSONObject jo = new JSONObject(result);
            if (jo.getString("code").equals("1")) {
                JSONObject body = new JSONObject(result).getJSONObject("body");
                activity.pageIndex = requestedPage;
            	// hasMore lets GoodsListRefreshListener decide whether to request another page.
            	activity.hasMore = body.getBoolean("isNextPage");
                JSONArray productList = body.getJSONArray("productList");
                // An empty productList shows the empty view and hides both the list and the grid,
                // and this also happens on a load-more request.
                if(productList.length() != 0){
                // The result's price range is stored in AppContext. getInt throws JSONException if
                // either key is missing.
                int maxPrice =  body.getInt("maxPrice");
                int minPrice = body.getInt("minPrice");
                AppContext.setMaxPrice(maxPrice);
            	AppContext.setMinPrice(minPrice);
                // skip a page identical to the previously loaded one
                if(activity.isLoadingMore) {
                	// Pages are compared by their JSON text. Only this branch updates
                	// cachedJsonArray, so a plain load never seeds it.
                	if(!activity.cachedJsonArray.toString().equals(productList.toString())) {
                		for (int i = 0; i < productList.length(); i++) {
                			Goods new1 = new Goods();                	
                			JSONObject item = productList.getJSONObject(i);                		
                			new1 = new Gson().fromJson(item.toString(), Goods.class);
                			this.activity.goodsList.add(new1);
                		}
                		activity.cachedJsonArray = productList;
                		}
                }else {
                    // A plain load also appends to goodsList rather than replacing it.
                    for (int i = 0; i < productList.length(); i++) {
                    	Goods new1 = new Goods();
                    	JSONObject item = productList.getJSONObject(i);
                    	new1 = new Gson().fromJson(item.toString(), Goods.class);                    	
                        this.activity.goodsList.add(new1);
                    }
                }				                				
                // New adapters for the list and the grid are built over the same goodsList, so
                // both views hold identical data.
                SearchGoodsAdapter adapter = new SearchGoodsAdapter(this.activity, this.activity.goodsList);
            	activity.listView.setAdapter(adapter);
            	adapter.notifyDataSetChanged();          
                activity.goodsAdapter = new GoodsListAdapter(this.activity, this.activity.goodsList);
            	activity.gridView.setAdapter(activity.goodsAdapter);
            	activity.goodsAdapter.notifyDataSetChanged();
            	activity.listView.loadComplete();
            	if(activity.isLoadingMore) {
            	// After an appended page, both views are scrolled to the bottom, each through a
            	// freshly built adapter.
            	Utils.scrollMyGridViewToBottom(activity.gridView,new GoodsListAdapter(activity,activity.goodsList));
            	Utils.scrollMyListViewToBottom(activity.listView,new SearchGoodsAdapter(activity,activity.goodsList));}
            	// isGridMode decides which of the two views is visible, and in grid mode the
            	// toggle icon shows the row drawable.
            	if (activity.isGridMode) {
					activity.gridView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
					activity.changeIcon.setImageResource(R.drawable.row);
				} else {
					activity.gridView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				}
                }else{
                	activity.emptyView.setVisibility(View.VISIBLE);
    				activity.listView.setVisibility(View.GONE);
    				activity.gridView.setVisibility(View.GONE);
                }
            } else {
            	// A code other than "1" shows the server message and only the empty view, and
            	// pageIndex stays unchanged.
            	ToastUtils.showToastLong(jo.getString("msg"));
            	activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				activity.gridView.setVisibility(View.GONE);
            }          
            CommonUtils.setAnimationPlaying(activity.progressBar, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	@Override
	protected String doInBackground(String... params) {		
		return fetchGoodsList(params);
	}

	@Override
	protected void onPostExecute(String result) {
		applyGoodsList(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The empty view is hidden before each request. The spinner is started by the listeners
		// that launch this task, not here.
		activity.emptyView.setVisibility(View.GONE);
	}

}
