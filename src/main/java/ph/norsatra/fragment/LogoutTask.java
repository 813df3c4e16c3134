/*
 * Logs the user out on the server for MyGoodsFragment. doInBackground posts the device id as
 * appKey to the logout URL. onPostExecute checks the reply code on the UI thread. On success it
 * opens the login screen, clears the stored user id, login flag and icon URL, resets the tab and
 * cached addresses, and signs out of the Facebook session. Any other code shows the server
 * message, and an empty or null reply shows a failure string.
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.os.AsyncTask;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.activity.LoginActivity;
import ph.norsatra.application.AppContext;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class LogoutTask extends AsyncTask<String, Void, String> {
    final MyGoodsFragment fragment;

    LogoutTask(MyGoodsFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        protected String doInBackground(String... params) {
            String url = AppConfig.getInstance().logoutUrl;
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("appKey", ph.norsatra.manager.AppConfig.getDeviceId()));
            return Utils.AsyncHttps(fragment.getActivity(), url, pairs);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommonUtils.setAnimationPlaying(fragment.progressBar, true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (result != null && !result.equals("")) {
                    JSONObject j = new JSONObject(result);
                    // Success means the code equals the utils AppConfig DEFAULT_VALUE, compared
                    // through intValue.
                    if (j.getInt("code") == AppConfig.DEFAULT_VALUE.intValue()) {
                        Intent intentLogin = new Intent();
                        intentLogin.setClass(fragment.getActivity(),
                                LoginActivity.class);
                        // The login screen is started first, and the local state is then cleared
                        // on the UI thread in this same call.
                        fragment.startActivity(intentLogin);
                        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        ph.norsatra.manager.AppConfig.setUserId("");
                        ph.norsatra.manager.AppConfig.setIsLogin(false);
                        AppContext.me().setCurrentTab(0);
                        AppContext.me().getAddresses()
                               .clear();
                        // The Facebook logout runs for every user, including those who signed in
                        // with a password.
                        LoginManager.getInstance().logOut();
                        ph.norsatra.manager.AppConfig.setUserIconUrl("");
                    } else {
                        ToastUtils.showToastLong(j.getString("msg"));
                    }
                } else {
                    ToastUtils.showToastLong(fragment.getActivity().getResources().getString(R.string.login_out_failed));
                }
                // Reached after every path that does not throw, and stops the progress animation.
                CommonUtils.setAnimationPlaying(fragment.progressBar, false);
            } catch (JSONException e1) {
                e1.printStackTrace();
                ToastUtils.showToastLong("loginout failed");
            }
        }
    }
