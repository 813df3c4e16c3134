/*
 * Loads product reviews for ReviewsActivity five at a time and appends them to its reviews list.
 * doInBackground picks the page and posts userId, productId, pageSize and pageNumber; the
 * requestedPage field carries that page to onPostExecute, which commits it to activity.pageNumber
 * only when the reply code is "1". isLoading marks a load-more run: the review layout stays
 * visible during the request and the list is scrolled to the bottom afterwards.
 */
package ph.norsatra.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;

import ph.norsatra.adapter.ReviewAdapter;
import ph.norsatra.entity.Reviews;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class ReviewsLoadTask extends AsyncTask<String, Void, String> 
{
	final ReviewsActivity activity;
	/**
	 * Written in doInBackground and read in onPostExecute, so it ties each reply to the page that
	 * was asked for.
	 */
	private int requestedPage;
	
	ReviewsLoadTask(ReviewsActivity reviewsActivity) 
	{
		super();
		activity = reviewsActivity;
	}

	@Override
	protected String doInBackground(String... params) 
	{
		String url = AppConfig.getInstance().reviewsDetailUrl;
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("userId", ph.norsatra.manager.AppConfig.getUserId()));
		parameters.add(new BasicNameValuePair("productId", activity.productId));
		parameters.add(new BasicNameValuePair("pageSize", "5"));
		// An empty list means a first load, so paging restarts at 1; otherwise the next page is
		// requested. pageNumber advances only once that page has loaded.
		if(activity.reviews.size() > 0) {
			// For example, with 10 reviews loaded and pageNumber 2, page 3 is requested, and
			// pageNumber becomes 3 only if that reply succeeds.
			requestedPage = activity.pageNumber + 1;
		}
		else {
			requestedPage = 1;
		}
		parameters.add(new BasicNameValuePair("pageNumber", requestedPage + ""));
		String json = Utils.AsyncHttps(activity, url, parameters);
		return json;
	}
	
	@Override
    protected void onPreExecute() 
	{
        super.onPreExecute();
        if(!activity.isLoading) {
        	// On a first load the whole review layout is hidden until the reply arrives; during
        	// load-more it stays on screen.
        	activity.reviewsLayout.setVisibility(View.GONE); 
        }
        Utils.showProgressBar(activity.progressView, true);
    }
	
	@Override
	protected void onPostExecute(String json) 
	{
		super.onPostExecute(json);
		// The footer, layout and progress bar are reset before parsing, so the screen recovers
		// even when parsing throws.
		activity.reviewListView.loadComplete();
		activity.reviewsLayout.setVisibility(View.VISIBLE); 
		Utils.showProgressBar(activity.progressView, false);
		
		try 
		{
			JSONObject jsonObj = new JSONObject(json);
			String code = jsonObj.getString("code");
			if(code.equals("1"))
			{
				JSONObject body = new JSONObject(json).getJSONObject("body");
				activity.hasMore = body.getBoolean("isNextPage");
				JSONArray productReviewList = body.getJSONArray("productReviewList");
				Gson gson = new Gson();
				for (int i = 0; i < productReviewList.length(); i++) 
				{						
					Reviews reviews = new Reviews();
					reviews = gson.fromJson(productReviewList.get(i).toString(), Reviews.class);
					activity.reviews.add(reviews);
				}
				activity.pageNumber = requestedPage;
				// A fresh adapter over the whole list is set on each success, so earlier pages
				// stay in the list with the new one.
				ReviewAdapter adapter = new ReviewAdapter(activity, activity.reviews);
				activity.reviewListView.setAdapter(adapter);
				if(activity.isLoading) 
				{
					ReviewAdapter listAdapter = new ReviewAdapter(activity, activity.reviews);
					Utils.scrollMyListViewToBottom(activity.reviewListView, listAdapter);	
				}
			}
			else
			{
				ToastUtils.showToastLong(jsonObj.getString("msg"));
			}
		} 
		catch (Exception e) 
		{
			// a malformed response is ignored
		}
	}
}
