/*
 * Fetches the feedback types for the suggestion screen and builds the type picker from them. The
 * GET request runs in the background. Back on the main thread, each element of the JSON body array
 * is mapped by Gson into a Feedbacktype. The results replace the activity's feedbackTypes list,
 * feed a new DropDownPopup and preselect the first type.
 */
package ph.norsatra.activity;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.entity.Feedbacktype;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.DropDownPopup;

class FeedbackTypeLoadTask extends AsyncTask<String, Void, String> {
	final SuggestionActivity activity;

	FeedbackTypeLoadTask(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {

		return Utils.AsyncGetHttps(activity,
				AppConfig.getInstance().feedbackTypeUrl, null);
	}

	@Override
	protected void onPostExecute( String result) {
		super.onPostExecute(result);
		// A null result, or a code other than "1", leaves feedbackTypes and typePicker untouched;
		// malformed JSON is only logged.
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getString("code").equals("1")) {
					JSONArray jsonArray = jsonObject.getJSONArray("body");
					Gson mGson = new Gson();
					activity.feedbackTypes = new ArrayList<Feedbacktype>();
					for (int i = 0; i < jsonArray.length(); i++) {
						Feedbacktype feedbacktype = new Feedbacktype();
						feedbacktype = mGson.fromJson(
								jsonArray.get(i).toString(),
								Feedbacktype.class);
						activity.feedbackTypes.add(feedbacktype);
					}

					// feedbackTypes and typePicker are set together here, which is why
					// SuggestionClickListener checks feedbackTypes before showing the picker.
					activity.typePicker = new DropDownPopup<Feedbacktype>(
							activity, activity.feedbackTypes,
							activity.itemClickListener);
					activity.typePicker
							.setOnDismissListener(activity.dismissListener);
					// The first type is shown in the label, and its number becomes suggestionType,
					// the value sent with the suggestion on submit.
					activity.typeTextView.setText(activity.feedbackTypes.get(0)
							.getFeedbackType());
					activity.suggestionType = activity.feedbackTypes.get(0)
							.getFeedbackNum();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
