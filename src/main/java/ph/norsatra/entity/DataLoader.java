/*
 * Runs a product search off the UI thread and hands the parsed results to a listener. startLoading
 * stores the category, keyword and brand on the loader and then starts a LoadTask. The task's
 * doInBackground reads those fields to build form parameters and posts them to the configured
 * search URL through Utils.AsyncHttps. onPostExecute turns each productList entry into a Goods
 * with Gson and reports either failure or success. setOnCompletedListerner must be called before a
 * load finishes, because onPostExecute calls the listener directly.
 */
package ph.norsatra.entity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.Utils;

public class DataLoader {

	OnCompletedListener listener;
	String mybrandName;
	String mykey;
	Category myleft;
	Context context;

	public DataLoader(Context context) {
		super();
		this.context = context;
	}

	public void setOnCompletedListerner(OnCompletedListener listener) {
		this.listener = listener;
	}

	/**
	 * Each call overwrites the shared fields, so a second call made before an earlier task has
	 * read them changes that task's query. The thread pool executor lets several tasks run at
	 * once.
	 */
	public void startLoading(Category category, String key, String brandname) {
		myleft = category;
		mykey = key;
		mybrandName = brandname;
		new LoadTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * The loader shown calls only the failure and success callbacks, and both run on the UI
	 * thread.
	 */
	public interface OnCompletedListener {
		void getCount(int count);

		void onCompletedFailed(String error);

		void onCompletedSucceed(List<Goods> products);
	}

	static class LoadTask extends AsyncTask<String, Void, String> {

		final DataLoader dataLoader;

		LoadTask(DataLoader dataLoader) {
			super();
			this.dataLoader = dataLoader;
		}

		/**
		 * Any exception returns null, for example an interrupted sleep or a missing category in
		 * category mode, and onPostExecute reports null as a failure.
		 */
		protected String doInBackground(String... params) {
			String string = null;
			try {
				Thread.sleep(250L);
				String url = ph.norsatra.utils.AppConfig.getInstance().searchUrl;
				List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
				
				list.add(new BasicNameValuePair("currentPage", "1"));
				// search by category unless keyword search is active
				if (!AppConfig.getSearchModel()) {
					list.add(new BasicNameValuePair("cateCodePath", dataLoader.myleft.getCategoryPath()));
					list.add(new BasicNameValuePair("cateLevel", dataLoader.myleft.getCateLevel()));
				} else {
					list.add(new BasicNameValuePair("keyword", dataLoader.mykey));
				}
				
				// TextUtils.isEmpty treats null as empty, so brand is sent only for a non-empty
				// name.
				if (!TextUtils.isEmpty(dataLoader.mybrandName)) {
					list.add(new BasicNameValuePair("brand", dataLoader.mybrandName));
				}
				
				// Every request asks for page 1 with the same price range of 0 to 10000.
				list.add(new BasicNameValuePair("startPrice", "0"));
				list.add(new BasicNameValuePair("endPrice", "10000"));
				return Utils.AsyncHttps(dataLoader.context, url, list);
			} catch (Exception e) {
			}
			return string;
		}

		protected void onPostExecute(String dataString) {
			List<Goods> products = new ArrayList<Goods>();
			if (dataString != null) {
				try {
					JSONObject jsonObject = new JSONObject(dataString);
					JSONArray jsonArray = jsonObject.getJSONArray("productList");
					for (int i = 0; i < jsonArray.length(); i++) {
						Goods product = new Goods();
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						product = new Gson().fromJson(jsonObject2.toString(),
								Goods.class);
						products.add(product);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Failure depends only on a null response. A reply without productList still counts as
			// success, with the list either empty or holding the entries parsed before the
			// JSONException.
			if (dataString == null) {
	            dataLoader.listener.onCompletedFailed("------------------faild");
	        }
	        else
	        {
	            dataLoader.listener.onCompletedSucceed(products);    
	        }
		}
	}
}
