/*
 * Fetches the signed-in user's gift cards and shows them in GiftCardActivity's list. onPreExecute
 * starts the progress animation, and doInBackground posts the user id, an empty search number,
 * page 1 and page size 10. onPostExecute parses the reply on the UI thread. A code of "1" appends
 * each giftCartificate entry as a GiftCard to the activity's giftCards; "10001" shows the message
 * and replaces this screen with the sign-in screen; any other code only shows the message. The
 * list then gets a new adapter if giftCards is non-empty, or gives way to the empty view, and the
 * animation stops.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.GiftCardAdapter;
import ph.norsatra.entity.GiftCard;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class GiftCardLoadTask extends AsyncTask<String, Void, String>
{
	final GiftCardActivity activity;

	GiftCardLoadTask(final GiftCardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected String doInBackground(final String... params)
	{
		final String url = AppConfig.getInstance().myGiftCardUrl;
		final List<NameValuePair> valuePairs = new ArrayList<>();
		valuePairs.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
		valuePairs.add(new BasicNameValuePair("searchGiftNo", ""));
		valuePairs.add(new BasicNameValuePair("pageSize", "10"));
		valuePairs.add(new BasicNameValuePair("currentPage", "1"));

		// 提交数据并返回json结果
		return Utils.AsyncHttps(this.activity, url, valuePairs);
	}

	@Override
	protected void onPostExecute(final String result)
	{
		super.onPostExecute(result);

		try {
			// A null reply skips parsing but still falls through to the list-or-empty step, which
			// then depends only on what giftCards already holds.
			if (result != null) {

				final JSONObject addrJson = new JSONObject(result);
				// 判断操作是否成功
				if (addrJson.getString("code").equals("1"))
				{
					final JSONArray giftCardArray = addrJson.getJSONObject("body").getJSONArray("giftCartificate");
					final int size = giftCardArray.length();

					GiftCard giftCard;
					JSONObject jsonObject;
					String giftCertificateId;
					String giftCertificateNo;
					String expireTime;
					String giftCertAmt;
					String remainedAmt;
					String orderNoInUse;
					for (int i = 0; i < size; i++)
					{
						jsonObject = giftCardArray.getJSONObject(i);
						giftCertificateId = jsonObject.getString("giftCertificateId");
						giftCertificateNo = jsonObject.getString("giftCertificateNo");
						expireTime = jsonObject.getString("expireTime");
						giftCertAmt = jsonObject.getString("giftCertAmt");
						remainedAmt = jsonObject.getString("remainedAmt");
						// optString yields an empty string when orderNoInUse is absent, while a
						// missing key read with getString throws JSONException. That exception
						// skips the list step below, but the animation is still stopped.
						orderNoInUse = jsonObject.optString("orderNoInUse");

						giftCard = new GiftCard();
						giftCard.setGiftCertificateId(giftCertificateId);
						giftCard.setGiftCertificateNo(giftCertificateNo);
						giftCard.setExpireTime(expireTime);
						giftCard.setGiftCertAmt(giftCertAmt);
						giftCard.setRemainedAmt(remainedAmt);
						giftCard.orderNoInUse = orderNoInUse;
						this.activity.giftCards.add(giftCard);
					}
				} else if (addrJson.getString("code").equals("10001"))
				{
					ToastUtils.showToastLong(addrJson.getString("msg"));
					final Intent intent = new Intent(this.activity, SignInOrRegisterActivity.class);
					this.activity.startActivity(intent);
					this.activity.finish();
					this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				} else {
					ToastUtils.showToastLong(addrJson.getString("msg"));
				}
			}

			// Example: two parsed cards give size 2, so a fresh GiftCardAdapter is bound to the
			// list; zero cards hide the list and show emptyView.
			if (this.activity.giftCards.size() > 0) {
				this.activity.adapter =
						new GiftCardAdapter(this.activity,
								this.activity.giftCards);
				this.activity.giftCardListView.setAdapter(this.activity.adapter);
				this.activity.adapter.notifyDataSetChanged();
			} else {
				this.activity.giftCardListView.setVisibility(View.GONE);
				this.activity.emptyView.setVisibility(View.VISIBLE);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		CommonUtils.setAnimationPlaying(this.activity.progressImage, false);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.setAnimationPlaying(this.activity.progressImage, true);
	}
}
