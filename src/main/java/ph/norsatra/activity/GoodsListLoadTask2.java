/*
 * Loads one page of product search results for SearchGoodsListActivity and shows them.
 * doInBackground builds the query from the activity's shared state (sortType, goodsList size,
 * brand or keyword, brand and price filters) and posts it; onPostExecute parses the reply, appends
 * the products to goodsList and rebuilds both the grid and the list adapters over it. The caller
 * passes a String[] whose second entry is the page size. hasMore, pageIndex and pendingJson are
 * written back to the activity for the next load, and loadingMore decides whether a repeated page
 * is skipped and the views are scrolled to the bottom.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import ph.norsatra.adapter.GoodsListAdapter;
import ph.norsatra.adapter.SearchGoodsAdapter;
import ph.norsatra.entity.Goods;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class GoodsListLoadTask2 extends AsyncTask 
{
	final SearchGoodsListActivity activity;

	GoodsListLoadTask2(SearchGoodsListActivity searchGoodsListActivity) 
	{
		super();
		activity = searchGoodsListActivity;
	}
	
	/**
	 * params[1] is the page size; it may be empty only while goodsList is empty, because otherwise
	 * Integer.parseInt reads it and an empty or non-numeric value throws NumberFormatException.
	 */
	protected String fetchGoods(String... params)
	{
		String url = AppConfig.getInstance().productSearchUrl;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if(!TextUtils.isEmpty(activity.sortType))
		{
			nameValuePairs.add(new BasicNameValuePair("sort", activity.sortType));
		}
		if(!TextUtils.isEmpty(params[1]))
		{
			nameValuePairs.add(new BasicNameValuePair("pageSize", params[1]));
		}
		if(activity.goodsList.size() > 0) 
		{
			int size = activity.goodsList.size();
			// The page is derived from the item count, for example 8 items with page size 6 gives
			// 8/6+1 = 2. A partially filled last page therefore gets requested again.
			activity.pageIndex = (size / (Integer.parseInt(params[1]))) + 1;
		}
		else
		{
			activity.goodsList.clear();
			activity.pageIndex = 1;
		}
		nameValuePairs.add(new BasicNameValuePair("currentPage", activity.pageIndex+""));
		// The search-mode flag comes from the manager AppConfig, which the search listeners set to
		// true, so a keyword search sends keyword and a brand browse sends brandId.
		if(!ph.norsatra.manager.AppConfig.getSearchModel()) 
		{
			nameValuePairs.add(new BasicNameValuePair("brandId", activity.brand.getBrandId()));
		}
		else 
		{
			nameValuePairs.add(new BasicNameValuePair("keyword", activity.keyword));
		}
		
		// Each optional filter is sent only when non-empty, so an unset brand or price bound
		// leaves that parameter out of the request entirely.
		if(!TextUtils.isEmpty(activity.pendingParam)) 
		{
			nameValuePairs.add(new BasicNameValuePair("brand", activity.pendingParam));
		}
		if(!TextUtils.isEmpty(activity.pendingParam2)) 
		{
			nameValuePairs.add(new BasicNameValuePair("startPrice", activity.pendingParam2));
		}
		if(!TextUtils.isEmpty(activity.pendingParam3)) 
		{
			nameValuePairs.add(new BasicNameValuePair("endPrice", activity.pendingParam3));
		}
		String json = Utils.AsyncHttps(activity, url, nameValuePairs);
		return json;
	}
	
	protected void handleResponse(String json)
	{
		super.onPostExecute(json);
		// The spinner is stopped before parsing, so it ends even when the reply is empty or
		// parsing throws JSONException.
		CommonUtils.setAnimationPlaying(activity.progressBar, false);
		try
		{
			if(json != null && !json.equals(""))
			{
				JSONObject jsonObj = new JSONObject(json);   
				int code = jsonObj.getInt("code");
				// Any code other than AppConfig.DEFAULT_VALUE shows the server message and adds
				// nothing to the list.
				if(code != AppConfig.DEFAULT_VALUE)
				{
					ToastUtils.showToastLong(jsonObj.getString("msg"));
				}
				else
				{
					if (!json.equals("") && json != "null") 
					{
						JSONObject body = jsonObj.getJSONObject("body");
						// isNextPage becomes hasMore, which SearchGoodsLoadMoreListener checks
						// before it asks for another page.
						activity.hasMore = body.getBoolean("isNextPage");
						JSONArray goodsListArray = body.getJSONArray("productList");
						if(activity.loadingMore)
						{
							// skip a page identical to the last one loaded
							if(!activity.pendingJson.toString().equals(goodsListArray.toString()))
							{
								for (int i = 0; i < goodsListArray.length(); i++) 
								{						
									Goods goods = new Goods();
									JSONObject goodsMap = goodsListArray.getJSONObject(i);
									Gson gson = new Gson();
									goods = gson.fromJson(goodsMap.toString(), Goods.class);
									activity.goodsList.add(goods);
								}
								// pendingJson changes only when a load-more page is kept, so the
								// duplicate check always compares against the last such page.
								activity.pendingJson = goodsListArray;
							}
						}
						else
						{
							// A load that is not load-more appends without the duplicate check and
							// leaves pendingJson unchanged.
							for (int i = 0; i < goodsListArray.length(); i++) 
							{						
								Goods goods = new Goods();
								JSONObject goodsMap = goodsListArray.getJSONObject(i);
								Gson gson = new Gson();
								goods = gson.fromJson(goodsMap.toString(), Goods.class);
								activity.goodsList.add(goods);
							}
						}
					}
				}
			}
			// An empty list or an empty reply shows only emptyView; otherwise gridVisible picks
			// which of the two result views is shown.
			if(activity.goodsList.size() == 0 || json == null || json.equals(""))
			{
				activity.gridView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.emptyView.setVisibility(View.GONE);
				if(activity.gridVisible)
				{
					activity.gridView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
					activity.gridView.setFocusable(true);
				}
				else {
					activity.gridView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					activity.listView.setFocusable(true);
				}
				// Both adapters are rebuilt over the same goodsList on every load, so switching
				// between grid and list shows the full set without another request.
				SearchGoodsAdapter listAdapter = new SearchGoodsAdapter(activity, activity.goodsList);
				activity.listView.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();
				
				activity.adapter  = new GoodsListAdapter(activity, activity.goodsList);
				activity.gridView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
				activity.listView.loadComplete();
		        if(activity.loadingMore)
		        {
		        	SearchGoodsAdapter adapter = new SearchGoodsAdapter(activity, activity.goodsList);
		    		Utils.scrollMyGridViewToBottom(activity.gridView, adapter);
		    		GoodsListAdapter adapter2 = new GoodsListAdapter(activity, activity.goodsList);
		    		Utils.scrollMyListViewToBottom(activity.listView, adapter2);
		        }
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
    protected void onPreExecute() 
	{
        super.onPreExecute();
        // onPreExecute runs on the UI thread before doInBackground and starts the animation that
        // handleResponse stops.
        CommonUtils.setAnimationPlaying(activity.progressBar, true);
    }

	@Override
	protected Object doInBackground(Object[] arg0) 
	{
		// The cast works only because callers pass a String[] as the varargs array; with the raw
		// AsyncTask, an Object[] here would throw ClassCastException.
		String json = fetchGoods((String[])arg0);
		return json;
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		handleResponse((String)result);
	}

}
