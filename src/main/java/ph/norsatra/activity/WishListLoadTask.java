/*
 * Loads one page of the wish list and appends it to the activity's goods. The page number is fixed
 * before the request, and the POST sends the user id, the page size from params[0] and that page.
 * On success it records the page index and the isNextPage flag, parses the new items with Gson and
 * binds a fresh WishListAdapter to the list.
 */
package ph.norsatra.activity;

import android.content.Intent;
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
import ph.norsatra.adapter.WishListAdapter;
import ph.norsatra.entity.Goods;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class WishListLoadTask extends AsyncTask<String, Void, String> {
	final WishListActivity activity;
	/**
	 * Page requested by this run; it is fixed in onPreExecute and copied to activity.pageIndex
	 * only when the reply has code "1".
	 */
	private int page;

	WishListLoadTask(WishListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground( String... params) {
		String url = AppConfig.getInstance().wishListUrl;
		List<NameValuePair> nvp = new ArrayList<NameValuePair>();
		nvp.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
		nvp.add(new BasicNameValuePair("pageSize", params[0]));
		nvp.add(new BasicNameValuePair("currentPage", page + ""));
		return Utils.AsyncHttps(activity, url, nvp);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The page is chosen from the current list size: an empty list restarts at page 1,
		// otherwise the next page; pageIndex moves only once that page has loaded.
		page = activity.goods.size() > 0 ? activity.pageIndex + 1 : 1;
		// When activity.loading is set, as WishListRefreshCallback does before a load-more, the
		// progress bar is not shown.
		if (!activity.loading)
			CommonUtils.showLoading(activity.progressBar, true);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		CommonUtils.showLoading(activity.progressBar, false);
		activity.listView.setEnabled(true);
		// A null result skips parsing; the indicator is still hidden, and the list is re-enabled
		// and marked complete.
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				activity.listView.loadComplete();
				if (json.getString("code").equals("1")) {
					JSONObject object = new JSONObject(result)
							.getJSONObject("body");
					// E.g. with 5 items shown and pageIndex 1, page was 2, so pageIndex becomes 2
					// and the next load asks for page 3.
					activity.pageIndex = page;
					// finished takes the isNextPage value, and WishListRefreshCallback loads more
					// only while it is true.
					activity.finished = object.getBoolean("isNextPage");
					// list is read as text and reparsed, which works whether the server sends a
					// JSON array or a string holding one.
					JSONArray array = new JSONArray(object.getString("list"));
					Gson mGson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						String jsonObject = array.getJSONObject(i).toString();
						Goods goods = new Goods();
						goods = mGson.fromJson(jsonObject, Goods.class);
						activity.goods.add(goods);
					}

					// After every successful page the adapter is rebuilt over the whole goods
					// list, with the activity as both primary and secondary listener.
					if (activity.goods != null && activity.goods.size() > 0) {
						activity.adapter = new WishListAdapter(activity,
								activity.goods);
						activity.adapter.setPrimaryListener(activity);
						activity.adapter.setSecondaryListener(activity);
						activity.listView.setAdapter(activity.adapter);
						activity.adapter.notifyDataSetChanged();
						if (activity.loading) {
							Utils.scrollMyListViewToBottom(
									activity.listView, new WishListAdapter(
											activity, activity.goods));
						}
					} else {
						// A successful reply that leaves goods empty swaps the list for the empty
						// view.
						activity.listView.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
					}

				} else {
					ToastUtils.showToastLong(json.getString("msg"));
					// 10001: the session is no longer valid, ask the user to sign in again
					if (json.getString("code").equals("10001")) {
						Intent intent = new Intent(activity,
								SignInOrRegisterActivity.class);
						activity.startActivity(intent);
						activity.finish();
						activity.overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
					} else {
						// Any error code other than 10001 also hides the list and shows the empty
						// view after the toast.
						activity.listView.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Focus, turned off by WishListRefreshCallback when a load-more starts, is restored on
		// every path that returns normally.
		activity.listView.setFocusable(true);
		activity.listView.loadComplete();
	}
}
