/*
 * Loads the brands of the activity's category and shows them as a letter-indexed list. The
 * background step posts the categoryId to the brand search URL. On the UI thread a code of "1"
 * reads body as an array of groups, each holding a key letter and a brandList. The keys fill
 * letters in reply order for the side bar, and each brand is parsed by Gson into a SortModel
 * tagged with its group's key. The adapter is then built over sortModels, with the activity as its
 * letter-click listener.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.adapter.SortAdapter;
import ph.norsatra.entity.SortModel;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;

class GoodsBrandsLoadTask extends AsyncTask<String, Void, String>
{
	final GoodsBrandsActivity activity;

	GoodsBrandsLoadTask(final GoodsBrandsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected String doInBackground(final String... params)
	{
		final String url = AppConfig.getInstance().brandSearchUrl;
		final List<NameValuePair> valuePairs = new ArrayList<>();
		valuePairs.add(new BasicNameValuePair("categoryId", this.activity.category.getCategoryId()));

		// 提交数据并返回json结果
		return Utils.AsyncHttps(this.activity, url, valuePairs);
	}

	@Override
	protected void onPostExecute(final String result)
	{
		super.onPostExecute(result);

		try {
			// A null or empty reply, a code other than "1" or a JSON error leaves the list's
			// adapter unchanged; only the progress animation is stopped.
			if ((result != null) && (!result.equals(""))) {
				final JSONObject body = new JSONObject(result);
				// 判断操作是否成功
				if (body.getString("code").equals("1"))
				{
					final JSONArray branches = body.getJSONArray("body");
					final Gson gson = new Gson();

					this.activity.letters = new String[branches.length()];
					this.activity.sortModels = new ArrayList<>();

					for (int i = 0; i < branches.length(); i++)
					{
						// Example: a group with key "A" and two brands puts "A" into letters once
						// and adds two SortModels with sort letter A.
						this.activity.letters[i] = branches.getJSONObject(i).getString("key");
						final JSONArray brands = branches.getJSONObject(i).getJSONArray("brandList");
						SortModel sortModel;
						for (int j = 0; j < brands.length(); j++)
						{
							sortModel = new SortModel();
							sortModel = gson.fromJson(brands.get(j).toString(), SortModel.class);
							sortModel.setSortLetters(branches.getJSONObject(i).getString("key"));
							this.activity.sortModels.add(sortModel);
						}
					}

					this.activity.sideBar.setB(this.activity.letters);
					this.activity.adapter = new SortAdapter(this.activity, this.activity.sortModels);
					this.activity.brandList.setAdapter(this.activity.adapter);
					this.activity.adapter.setOnLetterClickListener(this.activity);
				}
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		CommonUtils.setAnimationPlaying(this.activity.progressBar, false);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.setAnimationPlaying(this.activity.progressBar, true);
	}
}
