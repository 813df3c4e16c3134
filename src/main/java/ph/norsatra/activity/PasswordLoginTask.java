/*
 * Logs in with the typed username and a SHA-1 hash of the typed password. On success it stores the
 * account details and tokens, marks the user logged in, closes the login screen and posts
 * "init_chat" on the EventBus. onPreExecute shows the progress bar, doInBackground reads the two
 * edit fields and sends the form, and onPostExecute hides the bar and parses the JSON reply.
 * Unlike FacebookLoginTask, it uses the platform AsyncTask, and a rejection only shows the
 * server's msg.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.application.AppContext;
import ph.norsatra.entity.User;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Sha1Util;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

/**
 * 说明:帐号+密码登录请求
 */
class PasswordLoginTask extends AsyncTask<String, Void, String> {


    final LoginActivity activity;

    PasswordLoginTask(LoginActivity activity) {
        this.activity =activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String url = AppConfig.getInstance().loginUrl;
        final List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        nvps.add(new BasicNameValuePair("userName", activity.usernameEdit.getText().toString().trim()));
        // Only the hash is sent. The password is trimmed first, so leading or trailing spaces
        // never reach Sha1Util.
        nvps.add(new BasicNameValuePair("password", Sha1Util.sha1(activity.passwordEdit.getText().toString().trim())));
        // The trimmed password is saved to the shared config before the server answers, so it
        // stays stored even when login fails.
        ph.norsatra.manager.AppConfig.setPassword(activity.passwordEdit.getText().toString().trim());
        return Utils.AsyncHttps(activity, url, nvps);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        //获取json对象
        CommonUtils.showLoading(activity.progressBar, false);
        JSONObject response;
        try {
            response = new JSONObject(result);
            // Success is the code string "1". Any other code shows msg and changes no stored login
            // data except the password saved above.
            if (response.getString("code").equals("1")) {
                Gson gson = new Gson();
                User user = new User();
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObject2 = jsonObject.getJSONObject("body");
                JSONObject userDataObject;
                userDataObject = new JSONObject(jsonObject2.getString("account"));
                String sname = userDataObject.getString("firstName");
                String firstName = userDataObject.getString("lastName");
                  //信息修改
                ph.norsatra.manager.AppConfig.setUsername(activity.usernameEdit.getText().toString());
                // The stored name is firstName, a space, then lastName from the account object.
                ph.norsatra.manager.AppConfig.setName(sname + " " + firstName);
                ph.norsatra.manager.AppConfig.setEmail(userDataObject.getString("email"));
                ph.norsatra.manager.AppConfig.setLoginTime(userDataObject.getString("lastLoginTime"));
                ph.norsatra.manager.AppConfig.setUserId(userDataObject.getString("appUserId"));
                //修改token
                ph.norsatra.manager.AppConfig.setToken(jsonObject2.getString("token"));
                ph.norsatra.manager.AppConfig.setRefreshToken(jsonObject2.optString("refreshToken"));
                // icon is read with getString. A reply without it throws after the token and user
                // id are saved, which skips finish, the tab, the login flag and the event.
                ph.norsatra.manager.AppConfig.setUserIconUrl(userDataObject.getString("icon"));
                activity.finish();
                // Selects tab 0 on AppContext, whereas BuyNowTask selects tab 2.
                AppContext.getInstance().setCurrentTab(0);
                ph.norsatra.manager.AppConfig.setIsLogin(true);
                //隐藏键盘
                InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the decor view's window token; the window still exists here, because finish
                // only schedules the activity to close.
                im.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                //发送消息，更新信息执行方法
                de.greenrobot.event.EventBus.getDefault().post("init_chat");
            } else {
                ToastUtils.showToastLong(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoading(activity.progressBar, true);
    }


}
