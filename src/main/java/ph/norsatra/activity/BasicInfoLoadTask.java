/*
 * Fetches the signed-in user's profile by appUserId and fills the activity's form with it.
 * doInBackground calls fetchBasicInfo, which posts the id to appUserUrl through Utils.AsyncHttps.
 * onPostExecute passes the reply to showBasicInfo, which hides the loading view and branches on
 * the JSON code. Code "1" fills the fields and avatar, "10001" sends the user to LoginActivity and
 * closes this screen, and any other code shows the server's msg.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.entity.BasicInformation;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

/**
 * 获取用户基本信息
 */
class BasicInfoLoadTask extends AsyncTask {
    final BasicInformationActivity activity;
    private BasicInformation info;

    BasicInfoLoadTask(BasicInformationActivity activity) {
        this.activity = activity;
    }

    protected String fetchBasicInfo(String... params) {
        String url = AppConfig.getInstance().appUserUrl;
        List<NameValuePair> paramas = new ArrayList<>();
        paramas.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
        return Utils.AsyncHttps(this.activity, url, paramas);
    }

    protected void showBasicInfo(String result) {
        super.onPostExecute(result);
        CommonUtils.showLoading(activity.progressView, false);
        try {
            JSONObject json = new JSONObject(result);
            Gson gson = new Gson();
            if (json.getString("code").equals("1")) {
                JSONObject body = json.getJSONObject("body");
                // The stored user id is overwritten with the one the server returns, before the
                // body is mapped.
                ph.norsatra.manager.AppConfig.setUserId(body.getString("appUserId"));
                this.info = new BasicInformation();
                // Gson maps body fields onto BasicInformation by name.
                this.info = gson.fromJson(body.toString(), BasicInformation.class);
                activity.emailInput.setText(this.info.getEmail());
                activity.firstNameInput.setText(this.info.getFirstName());
                activity.lastNameInput.setText(this.info.getLastName());
                activity.telephoneInput.setText(this.info.getTelePhone());
                // getString throws JSONException when "icon" is missing; the text fields above are
                // already filled by then, but the avatar and the gender step are skipped.
                ph.norsatra.manager.AppConfig.setUserIconUrl(body.getString("icon"));
                // The avatar is loaded from the URL just stored on the line above.
                Utils.loadimg(ph.norsatra.manager.AppConfig.getUserIconUrl(), activity.myPhotoView);
                // Without a gender key the sex field keeps whatever text it already had.
                if (body.has("gender")) {
                    // Only "0" maps to Female; any other value, such as "1" or "2", shows Male.
                    if (!this.info.getGender().equals("0")) {
                        activity.sexInput.setText("Male");
                    } else {
                        activity.sexInput.setText("Female");
                    }
                }
            } else if (json.getString("code").equals("10001")) {
                ToastUtils.showToastLong(json.getString("msg"));
                // Code "10001" opens the login screen and finishes this activity, so the form is
                // never filled.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                activity.finish();
            } else {
                ToastUtils.showToastLong(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchBasicInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
        showBasicInfo((String) result);
    }
}
