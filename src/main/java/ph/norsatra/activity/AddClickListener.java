/*
 * Fetches one page of a partner's goods in the background and merges it into
 * PartnerGoodsListActivity. The POST is built from the activity's filter fields and paging state,
 * plus a page size passed as the second argument. On a success code, the response body updates the
 * page number, the next-page flag and the AppContext price bounds. The parsed goods are appended
 * to the shared goodsList and the list and grid adapters are rebuilt. The progress animation is
 * stopped once the response has been handled.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.application.AppContext;
import ph.norsatra.entity.Goods;
import ph.norsatra.adapter.GoodsListAdapter;
import ph.norsatra.adapter.SearchGoodsAdapter;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class AddClickListener extends AsyncTask {
	final PartnerGoodsListActivity activity;
	/**
	 * Page sent in this request. It is copied to activity.pageNumber only on a success code, so a
	 * failed request leaves paging as it was.
	 */
	private int requestedPage;
	AddClickListener(PartnerGoodsListActivity activity) {
		this.activity = activity;
	}
	
	protected String requestGoodsPage(String... params){
		
		String partnerProductUrl = AppConfig.getInstance().partnerProductUrl;
		
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		
		postParams.add(new BasicNameValuePair("partnerId", activity.partnerId));
		
		if(!activity.productCategoryId.equals("")){
			postParams.add(new BasicNameValuePair("productCategoryId", activity.productCategoryId));
		}
		
		// An empty goodsList restarts at page 1; otherwise the next page is asked for, e.g.
		// pageNumber 2 gives 3.
		if(activity.goodsList.size()>0){
			requestedPage = activity.pageNumber + 1;
		}else{
			requestedPage = 1;
		}
		
		postParams.add(new BasicNameValuePair("pageSize", ""+params[1]));
		postParams.add(new BasicNameValuePair("pageNumber", ""+requestedPage));
		
		if(!activity.sortOrder.equals("")){
			postParams.add(new BasicNameValuePair("sort",activity.sortOrder));
		}
		
		if(!activity.minPrice.equals("")){
			postParams.add(new BasicNameValuePair("startPrice", activity.minPrice));
		}
		
		if(!activity.maxPrice.equals("")){
			postParams.add(new BasicNameValuePair("endPrice", activity.maxPrice));
		}
		
		if(!activity.brandId.equals("")){
			postParams.add(new BasicNameValuePair("brandId", activity.brandId));
		}
		
		return Utils.AsyncHttps(activity, partnerProductUrl, postParams);
	}
	
	/**
	 * Runs on the UI thread. Any code other than "1" shows the server's msg as a toast, and a
	 * JSONException is only printed.
	 */
	protected void handleGoodsPageResponse(String result) {
		super.onPostExecute(result);
		
		try {
			JSONObject json = new JSONObject(result);
			if(json.getString("code").equals("1")){//request success
				result = new JSONObject(result).getJSONObject("body").toString();
				activity.pageNumber = requestedPage;
				
				JSONObject obj = new JSONObject(result);
				activity.hasNextPage = obj.getBoolean("isNextPage");
				JSONArray data = obj.getJSONArray("productList");
				
				// Price bounds are stored before the empty check, so even an empty page replaces
				// them.
				int maxPrice = obj.getInt("maxPrice");
				int minPrice = obj.getInt("minPrice");
				AppContext.setMaxPrice(maxPrice);
				AppContext.setMinPrice(minPrice);
				
				if(data.length() != 0){
					activity.emptyView.setVisibility(View.GONE);
					
					// On load-more, the batch is appended only if its JSON text differs from the
					// last batch kept in goodsJson, so a repeated page adds no duplicates. Fresh
					// loads skip this check and do not update goodsJson.
					if(activity.isLoadingMore){
						if (!activity.goodsJson.toString().equals(data.toString())) {
							// need to add more

							for (int i = 0; i < data.length(); i++) {
								Goods good = new Goods();
								JSONObject jsonObj = data.getJSONObject(i);
								Gson parser = new Gson();
								Goods goodsJson = parser.fromJson(jsonObj.toString(), Goods.class);
								activity.goodsList.add(goodsJson);
							}

							activity.goodsJson = data;
						}
					}else{
						for (int i = 0; i < data.length(); i++) {
							Goods good = new Goods();
							JSONObject jsonObj = data.getJSONObject(i);
							Gson parser = new Gson();
							Goods goodsJson = parser.fromJson(jsonObj.toString(), Goods.class);
							activity.goodsList.add(goodsJson);

						}
					}

					SearchGoodsAdapter searchGoodsAdapter = new SearchGoodsAdapter(activity, activity.goodsList);
					
					activity.listView.setAdapter(searchGoodsAdapter);
					searchGoodsAdapter.notifyDataSetChanged();

					activity.goodsAdapter = new GoodsListAdapter(activity, activity.goodsList);
					
					activity.gridView.setAdapter(activity.goodsAdapter);
					activity.goodsAdapter.notifyDataSetChanged();

					if(activity.isLoadingMore){
						Utils.scrollMyGridViewToBottom(activity.gridView,new GoodsListAdapter(activity,activity.goodsList));
						Utils.scrollMyListViewToBottom(activity.listView, new SearchGoodsAdapter(activity,activity.goodsList));
					}

					activity.listView.loadComplete();

					activity.listView.setFocusable(true);
					
				}else{
					// An empty page leaves goodsList and both adapters as they were.
					activity.emptyView.setVisibility(View.VISIBLE);
					
				
				}
			}else{
				ToastUtils.showToastLong(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		CommonUtils.setAnimationPlaying(activity.progressBar, false);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// AsyncTask hands over an Object[]. copyOf with String[].class turns it into a String[],
		// throwing ArrayStoreException if any element is not a String.
		return requestGoodsPage(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		handleGoodsPageResponse((String)result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Only grid load-more starts the animation here.
		if(activity.isLoadingMore && activity.isGridView){
			CommonUtils.setAnimationPlaying(activity.progressBar, true);
		}
	}
}
