/*
 * Fetches the hot-search list for SearchActivity, sends no request parameters, and fills its
 * hotSearchList view. The progressView animation starts in onPreExecute and stops in
 * onPostExecute, which parses a code/msg/body reply: code "1" turns each body element into a
 * HotSearch through one shared Gson, appends it to activity.hotSearches and installs a new
 * HotSearchAdapter; any other code shows msg in a long toast.
 */
package ph.norsatra.activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import ph.norsatra.adapter.HotSearchAdapter;
import ph.norsatra.entity.HotSearch;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class HotSearchLoadTask extends AsyncTask<String, Void, String> 
{
	final SearchActivity activity;

	HotSearchLoadTask(SearchActivity searchActivity)
	{
		super();
		activity = searchActivity;
	}
	
	@Override
	protected String doInBackground(String... params) 
	{
		String url = AppConfig.getInstance().hotSearchListUrl;
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		String json = Utils.AsyncHttps(activity, url, parameters);
		return json;
	}
	
	@Override
	protected void onPreExecute() 
	{
        super.onPreExecute();
        CommonUtils.setAnimationPlaying(activity.progressView, true);
    }
	
	@Override
	protected void onPostExecute(String json) 
	{
		super.onPostExecute(json);
		CommonUtils.setAnimationPlaying(activity.progressView, false);
		// A null or empty reply only stops the animation; no adapter is set and no message is
		// shown.
		if(json != null && !json.equals("")) 
		{
			try 
			{
				JSONObject jsonObj = new JSONObject(json);
				String code = jsonObj.getString("code");
				// code is read with getString, which converts a numeric value to text, so both 1
				// and "1" in the JSON match here.
				if(code.equals("1")) 
				{
					JSONArray searchArray = jsonObj.getJSONArray("body");
					Gson gson = new Gson();
	
					for (int i = 0; i < searchArray.length(); i++) 
					{						
						HotSearch hotSearch = new HotSearch();
						hotSearch = gson.fromJson(searchArray.get(i).toString(), HotSearch.class);
						// Entries are appended, and this task never clears hotSearches before
						// adding them.
						activity.hotSearches.add(hotSearch);
					}
					HotSearchAdapter noticeAdapter = new HotSearchAdapter(activity, activity.hotSearches);
					activity.hotSearchList.setAdapter(noticeAdapter);
				}
				else
				{
					ToastUtils.showToastLong(jsonObj.getString("msg"));
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
	}
}
