/*
 * Fetches one page of the click-and-ship product list and merges it into the list held by
 * ClickAndShipListActivity. The background step works out the page number from how many goods are
 * already held, posts it with the page size, and parses productList into Goods objects kept in
 * this task. The main-thread step appends them only if the page differs from the last one seen. It
 * then rebuilds the adapter or shows the empty view, and finally either scrolls down after a
 * load-more or hides the overlay shown in onPreExecute.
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

import ph.norsatra.adapter.SearchGoodsAdapter;
import ph.norsatra.entity.Goods;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;

/**
 * Loads the click-and-ship product list page by page
 */
class ClickAndShipLoadTask extends AsyncTask<String, Void, String> {
	final ClickAndShipListActivity activity;
	/**
	 * Filled on the background thread and copied into the activity's list only afterwards, on the
	 * main thread.
	 */
	private final List<Goods> loadedGoods = new ArrayList<Goods>();
	private JSONArray loadedArray;

	ClickAndShipLoadTask(ClickAndShipListActivity activity) {
		this.activity = activity;
	}

	protected String loadGoods(String... params) {
		String url = AppConfig.getInstance().clickAndShipUrl;
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("pageSize", params[0]));

		if (activity.goodsList.size() > 0) {
			// Integer division gives the next page: with page size 10 and 20 goods held, 20/10+1
			// asks for page 3; with 25 held it also asks for page 3.
			activity.pageIndex = (activity.goodsList.size() / Integer.parseInt(params[0])) + 1;
		} else {
			activity.goodsList.clear();
			activity.pageIndex = 1;
		}

		parameters.add(new BasicNameValuePair("currentPage", "" + activity.pageIndex));

		String strResult = Utils.AsyncHttps(activity, url, parameters);

		if (strResult != null) {

			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(strResult);

				JSONArray jsonResults = jsonObject.getJSONArray("productList");

				for (int i = 0; i < jsonResults.length(); i++) {

					Goods mGoods = new Goods();
					JSONObject jsonGoods = jsonResults.getJSONObject(i);
					Gson gson = new Gson();
					mGoods = gson.fromJson(jsonGoods.toString(),
							Goods.class);

					loadedGoods.add(mGoods);
				}
				// Left null when the reply is null or unparsable, which makes showGoods add
				// nothing.
				loadedArray = jsonResults;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// The return value is always null; results travel through loadedGoods and loadedArray
		// instead.
		return null;
	}

	protected void showGoods(String result) {
		super.onPostExecute(result);
		// The string comparison with the previous page's array stops the same page from being
		// appended twice, for instance when the server returns the last page again.
		if (loadedArray != null && (activity.goodsList.size() == 0
				|| !activity.goodsArray.toString().equals(loadedArray.toString()))) {
			activity.goodsList.addAll(loadedGoods);
			activity.goodsArray = loadedArray;
		}
		if (activity.goodsList.size() > 0) {
			SearchGoodsAdapter mSearchAdapter = new SearchGoodsAdapter(
					activity,
					activity.goodsList);
			activity.goodsListView.setAdapter(mSearchAdapter);
			mSearchAdapter.notifyDataSetChanged();
		} else {

			activity.emptyView.setVisibility(View.VISIBLE);

		}
		activity.goodsListView.loadComplete();

		if (activity.isLoading == true) {// click more load, need to roll down
											// automatically
			Utils.scrollMyListViewToBottom(activity.goodsListView,
					new SearchGoodsAdapter(activity,
							activity.goodsList));
			activity.isLoading = false;
		} else {
			CommonUtils.showLoading(activity, false);
		}
		activity.goodsListView.setFocusable(true);
	}

	@Override
	protected String doInBackground(String... params) {
		return loadGoods(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showGoods(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Only a first load or a plain reload shows the full-screen loading overlay; a load-more
		// leaves it hidden.
		if (!activity.isLoading == true) {
			CommonUtils.showLoading(activity, true);
		}
	}
}
