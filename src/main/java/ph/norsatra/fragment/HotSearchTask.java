/*
 * Loads the hot-search keywords from the server and shows them in the search fragment's list. The
 * request sends no parameters. Gson turns each element of the reply's body array into a HotSearch
 * object. The objects are appended to fragment.hotSearches, which is then given to a new
 * HotSearchAdapter. The progress bar runs from pre-execute until the reply arrives.
 */
package ph.norsatra.fragment;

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

class HotSearchTask extends AsyncTask<String, Void, String>  {

	HotSearchTask(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... params) {//这个方法网络请求
		// Holds the hot-search URL from AppConfig; the task's params are not sent with the
		// request.
		String username = AppConfig.getInstance().hotSearchListUrl;
		List<NameValuePair> paramsAll = new ArrayList<>();

		String result = Utils.AsyncHttps(fragment.getActivity(), username, paramsAll);
		return result;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		CommonUtils.setAnimationPlaying(fragment.progressBar, true);
	}

	@Override
	protected void onPostExecute(String result) {//这个方法就得到服务器返回过来的数据
		super.onPostExecute(result);

		// The progress bar is stopped before parsing, so it also stops on an empty or invalid
		// reply.
		CommonUtils.setAnimationPlaying(fragment.progressBar,false);
		// A null or empty reply leaves the list unchanged.
		if (result != null && !result.equals("")) {
				try {
					JSONObject json = new JSONObject(result);
					String countCode = json.getString("code");
					if(countCode.equals("1")){
						JSONArray hotArray = json.getJSONArray("body");
						Gson gson = new Gson();
						for (int i = 0; i < hotArray.length(); i++) {
							HotSearch hotSearch = new HotSearch();
							hotSearch = gson.fromJson(hotArray.get(i).toString(), HotSearch.class);
							// Entries are appended, so anything already in hotSearches stays ahead
							// of them.
							fragment.hotSearches.add(hotSearch);

						}
						// A new adapter is built and set on every successful load.
						HotSearchAdapter adapter =
								new HotSearchAdapter(fragment.getActivity(), fragment.hotSearches);
						fragment.hotSearchList.setAdapter(adapter);
					}else {
						// A code other than "1" shows the server's msg and leaves the data
						// unchanged.
						ToastUtils.showToastLong(json.getString("msg"));
					}

				}catch (JSONException e) {
					e.printStackTrace();
				}
		}
	}

	final SearchFragment fragment;
}
