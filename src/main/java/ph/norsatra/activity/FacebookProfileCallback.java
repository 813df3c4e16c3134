/*
 * Handles the Facebook Graph profile reply for LoginActivity. On an HTTP 200 response it copies
 * first name, last name, email and the access token onto the activity, sets user type "2" and
 * starts FacebookLoginTask, which reads those fields. Graph errors and any thrown exception only
 * produce a toast.
 */
package ph.norsatra.activity;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;

/**
 * 说明:Facebook个人信息回调
 */
class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    final LoginActivity loginActivity;
    final AccessToken accessToken;

    FacebookProfileCallback(LoginActivity loginActivity, AccessToken accessToken) {
        this.loginActivity = loginActivity;
        this.accessToken = accessToken;
    }


    @Override
    public void onCompleted(JSONObject json, GraphResponse response) {
        try {
            if (response.getError() != null) {

                ToastUtils.showToastLong(response.getError().getErrorMessage());
            } else if (response.getConnection().getResponseCode() == 200) {
                // optString yields empty strings for missing fields, so a profile without an email
                // still goes on to the server login.
                loginActivity.firstName = json.optString("first_name");
                loginActivity.lastName = json.optString("last_name");
                loginActivity.facebookUsername = json.optString("email");
                loginActivity.savedToken = accessToken.getToken();
                loginActivity.userType = "2";
                // The fields are assigned before the task starts; it depends on this because it
                // reads them from the activity in its background step.
                new FacebookLoginTask(loginActivity).executeOnExecutor(AsyncTask.DEFAULT_EXECUTOR, new String[0]);
                CommonUtils.showLoading(loginActivity, true);
            }
        } catch (Exception e) {
            ToastUtils.showToastLong (e.getMessage());
        }
    }
}
