/*
 * Loads one page of the user's gift cards in the background and appends it to the gift card
 * fragment's list. The request sends the user id, the status taken from the fragment's "key"
 * argument, the page size from the first execute parameter and a page number. On code 1 the parsed
 * cards are appended to fragment.cards, pageNumber advances and a new adapter is attached. Code
 * 10001 sends the user to the login screen, and any other code shows the server message.
 */
package ph.norsatra.fragment;

import android.content.Intent;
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

import ph.norsatra.R;
import ph.norsatra.activity.LoginActivity;
import ph.norsatra.adapter.GiftCardAdapter;
import ph.norsatra.entity.GiftCard;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class GiftCardListTask extends AsyncTask<String, Void, String> {

	final GiftCardFancyFragment fragment;

	/**
	 * Page number sent with the current request; it is copied to the fragment's pageNumber only
	 * after a code-1 response has been fully parsed.
	 */
	private int requestedPage;

	GiftCardListTask(GiftCardFancyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... params) {

		return requestGiftCards(params);

	}

	protected String requestGiftCards(String... params) {

		String urls = ph.norsatra.utils.AppConfig.getInstance().myGiftCardUrl;
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("appUserId", AppConfig.getUserId()));
		pairs.add(new BasicNameValuePair("giftStatus", fragment.getArguments().getString("key")));
		pairs.add(new BasicNameValuePair("pageSize", params[0]));
		// With cards already loaded and pageNumber 2, page 3 is requested; an empty card list
		// always restarts at page 1.
		if (fragment.cards.size() > 0) {
			requestedPage = fragment.pageNumber + 1;
		} else {
			requestedPage = 1;
		}
		pairs.add(new BasicNameValuePair("currentPage", requestedPage + ""));

		// The raw response string is returned as is and may be null; showGiftCards skips parsing
		// in that case.
		return Utils.AsyncHttps(fragment.getActivity(), urls, pairs);

	}

	@Override
	protected void onPostExecute(String response) {

		showGiftCards(response);

	}

	protected void showGiftCards(String response) {

		super.onPostExecute(response);

		// 设定加载的方式
		fragment.listView.setFocusable(true);
		// Loading is marked complete and the progress animation is stopped before parsing, so both
		// happen even for a null or unparsable response.
		fragment.listView.loadComplete();

		CommonUtils.setAnimationPlaying(fragment.progressBar, false);
		Gson gson = new Gson();

		if (response != null) {

			try {

				JSONObject jsonObj = new JSONObject(response);

				String code = jsonObj.getString("code");
				if (code.equals("1")) {

					JSONObject body = jsonObj.getJSONObject("body");
					// loading comes from isNextPage and decides whether another page may be
					// requested.
					fragment.loading = body.getBoolean("isNextPage");
					JSONArray datas = body.getJSONArray("giftCartificate");

					for (int i = 0; i < datas.length(); i++) {

						JSONObject data = datas.getJSONObject(i);
						GiftCard card = new GiftCard();
						// Each array element is turned back into a JSON string and mapped onto a
						// GiftCard with Gson.
						card = gson.fromJson(data.toString(), GiftCard.class);
						fragment.cards.add(card);

					}
					// This runs only after every item parsed; a JSONException earlier leaves
					// pageNumber as it was, so the next request asks for the same page.
					fragment.pageNumber = requestedPage;

					if (fragment.cards.size() > 0) {

						// Each page builds a new adapter over the whole accumulated card list
						// rather than updating the old one.
						fragment.giftCardAdapter = new GiftCardAdapter(fragment.getActivity(),
								fragment.cards);
						fragment.listView.setAdapter(fragment.giftCardAdapter);
						fragment.giftCardAdapter.notifyDataSetChanged();

						// hasMore is not set in this task; when it is true the list is scrolled to
						// its bottom.
						if (fragment.hasMore) {

							Utils.scrollMyListViewToBottom(
									fragment.listView,
									new GiftCardAdapter(
											fragment.getActivity(), fragment.cards));

						}

						fragment.emptyView.setVisibility(View.GONE);

					} else {// 无数据的情况

						// The empty view appears only when no cards have been loaded at all,
						// counting earlier pages.
						fragment.emptyView.setVisibility(View.VISIBLE);

					}

				} else if (code.equals("10001")) {

					// Code 10001 clears the login flag and opens the login screen; the card list
					// is left unchanged.
					AppConfig.setIsLogin(false);
					Intent intent = new Intent(fragment.getActivity(),
							LoginActivity.class);
					fragment.startActivity(intent);
					fragment.getActivity().overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);

				} else {
					ToastUtils.showToastLong(jsonObj.getString("msg"));
					fragment.emptyView.setVisibility(View.VISIBLE);
				}

			} catch (JSONException e) {
				// Parse errors are only logged, and the empty view keeps its current visibility.
				e.printStackTrace();
			}

		}

	}

	// 在异步任务开始执行时调用此方法，该方法会在执行后台耗时操作前被调用。
	// 通常会在这个方法里面做一些UI操作，比如说弹出要给进度条对话框或者一些控件的初始化操作。
	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		CommonUtils.setAnimationPlaying(fragment.progressBar, true);

	}

}
