/*
 * Loads the first page of catalog categories for the sale type held in FancyActivity.saleType and
 * builds the activity's tabs from them. In the background it picks the request URL by comparing
 * saleType with keys from AppConfig, posts page size 10 and page 1, and stores the raw reply in
 * the activity's pendingTitle. On the UI thread it hides the progress bar and turns each
 * catalogList entry into a Goods category appended to the activity's categories. It then asks the
 * activity to populate its tabs and set up its pager.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import ph.norsatra.entity.Goods;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class CatalogLoadTask extends AsyncTask<String, Void, String>
{
	private String url;
	private JSONArray catalogs;

	final FancyActivity activity;

	CatalogLoadTask(final FancyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected String doInBackground(final String... params)
	{
		// If saleType matches none of these branches, url keeps its current value, which is null
		// for a new task.
		if (FancyActivity.saleType.equals(AppConfig.getInstance().wowKey)) {
			this.url = AppConfig.getInstance().wholesaleListUrl;
		} else if (FancyActivity.saleType.equals(AppConfig.getInstance().newArrivalKey)) {
			this.url = AppConfig.getInstance().newArrivalsUrl;
		} else if (FancyActivity.saleType.equals(AppConfig.getInstance().clickAndShipUrl)) {
			this.url = AppConfig.getInstance().clickAndShipUrl;
		}

		final List<NameValuePair> nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("pageSize", "10"));
		nameValuePairs.add(new BasicNameValuePair("currentPage", "1"));
		this.activity.pendingTitle = Utils.AsyncHttps(this.activity, this.url, nameValuePairs);

		return this.activity.pendingTitle;
	}

	@Override
	protected void onPostExecute(final String result)
	{
		super.onPostExecute(result);
		Utils.showProgressBar(this.activity.progressBar, false);

		try {
			// A code other than "1" only shows the server's msg, and any exception while parsing
			// is caught and printed, with the progress bar already hidden.
			final JSONObject cartJson = new JSONObject(result);
			if (cartJson.getString("code").equals("1"))
			{
				this.catalogs = new JSONObject(result).getJSONObject("body").getJSONArray("catalogList");
				for (int i = 0; i < this.catalogs.length(); i++)
				{
					final Goods category = new Goods();
					final JSONObject catalogJson = this.catalogs.getJSONObject(i);
					category.setCategoryName(catalogJson.getString("CategoryName"));
					category.setCategoryId(catalogJson.getString("categoryId"));
					this.activity.categories.add(category);
				}

				if (this.catalogs != null) {
					this.activity.populateTabs();
					this.activity.setupPager();
				} else {
					ToastUtils.showToastLong("errer.");
				}
			} else {
				ToastUtils.showToastLong(cartJson.getString("msg"));
			}

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		Utils.showProgressBar(this.activity.progressBar, true);
	}
}
