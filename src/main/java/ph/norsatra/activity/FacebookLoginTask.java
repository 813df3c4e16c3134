/*
 * Sends the Facebook profile fields, which FacebookProfileCallback copied onto LoginActivity, to
 * the third-party login endpoint. On success it stores the returned account and tokens and marks
 * the user as logged in. It extends the app's own ph.norsatra.http.core.AsyncTask and reads the
 * activity fields in the background, so those fields must be set before execution starts. On a
 * failure code or an unparsable reply, the Facebook SDK session is logged out as well.
 */
package ph.norsatra.activity;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

/**
 * 说明:Facebook登录请求
 */
class FacebookLoginTask extends AsyncTask<String, Void, String> {

    final  LoginActivity activity;

    FacebookLoginTask(LoginActivity activity) {

        this.activity =activity;
    }

    @Override
    protected String doInBackground(String... params) {

        // idToken carries the Facebook access token string, and userType carries the value set by
        // the profile callback.
        String url = AppConfig.getInstance().thirdPartyLoginUrl;
        final List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        nvps.add(new BasicNameValuePair("email", activity.facebookUsername));
        nvps.add(new BasicNameValuePair("firstName", activity.firstName));
        nvps.add(new BasicNameValuePair("lastName", activity. lastName));
        nvps.add(new BasicNameValuePair("userType", activity.userType));
        nvps.add(new BasicNameValuePair("idToken", activity.savedToken));
        return Utils.AsyncHttps(activity, url, nvps);
    }

    @Override
    protected void onPostExecute(String result) {
        // 隐藏进度条
        CommonUtils.showLoading(activity, false);
        super.onPostExecute(result);
        try {
            JSONObject response = new JSONObject(result);
            int code = response.getInt("code");
            // Success means the integer code equals AppConfig.DEFAULT_VALUE.
            if (code == AppConfig.DEFAULT_VALUE) {
                    //取得json 第一节点内容
                    JSONObject jsonObject2 = new JSONObject(result).getJSONObject("body");

                    //取得 用户对象
                    JSONObject userDataObject = new JSONObject(jsonObject2.getString("account"));
                    // The stored display name is firstName, one space, then lastName: "Ana" and
                    // "Cruz" give "Ana Cruz".
                    String sname = userDataObject.getString("firstName");
                    String firstName2 = userDataObject.getString("lastName");
                    // Username is set to the email taken from the Facebook profile, while email is
                    // taken from the server's account object.
                    ph.norsatra.manager.AppConfig.setUsername(activity.facebookUsername);
                    ph.norsatra.manager.AppConfig.setName(sname + " " + firstName2);
                    ph.norsatra.manager.AppConfig.setEmail(userDataObject.getString("email"));
                    ph.norsatra.manager.AppConfig.setLoginTime(userDataObject.getString("lastLoginTime"));
                    ph.norsatra.manager.AppConfig.setUserId(userDataObject.getString("appUserId"));
                    ph.norsatra.manager.AppConfig.setToken(jsonObject2.getString("token"));
                    // refreshToken uses optString, so a missing key stores an empty string. The
                    // earlier getString calls throw JSONException on a missing key, which skips
                    // every later write, finish and the login flag.
                    ph.norsatra.manager.AppConfig.setRefreshToken(jsonObject2.optString("refreshToken"));
                    //完成则隐藏进度条
                    CommonUtils.showLoading(activity, false);
                    // The activity finishes before the login flag is set and "init_chat" is
                    // posted. Those last calls only touch shared config and the EventBus.
                    activity.finish();
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    // 设置已经登录
                    ph.norsatra.manager.AppConfig.setIsLogin(true);
                de.greenrobot.event.EventBus.getDefault().post("init_chat");
            } else {
                CommonUtils.showLoading(activity, false);
                LoginManager.getInstance().logOut();
                ToastUtils.showToastLong(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is handled like a rejection: the Facebook session is logged out
            // and the loading view is hidden, with no toast.
            LoginManager.getInstance().logOut();
            CommonUtils.showLoading(activity, false);
        }
    }
}
