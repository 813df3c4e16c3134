/*
 * Completes a social login by sending the profile that FacebookProfileCallback placed in
 * LoginFragment to the third-party login URL. It extends the app's AsyncTask from
 * ph.norsatra.http.core, using doInBackground for the request and onPostExecute for the reply. A
 * reply containing account counts as success: it is stored through the manager AppConfig like a
 * password login, and the login activity closes. An empty reply, a reply without account, or a
 * JSON error ends the Facebook session, with a message where one applies.
 */
package ph.norsatra.fragment;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.User;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class SocialLoginTask extends AsyncTask<String, Void, String> {
    final LoginFragment fragment;

    SocialLoginTask(LoginFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        protected String doInBackground(String... params) {
            String url = AppConfig.getInstance().thirdPartyLoginUrl;
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            // All five values are fragment fields set before the task started. userType is the
            // value FacebookProfileCallback assigned, and idToken is the Facebook access token
            // string.
            pairs.add(new BasicNameValuePair("email", fragment.email));
            pairs.add(new BasicNameValuePair("firstName", fragment.firstName));
            pairs.add(new BasicNameValuePair("lastName", fragment.lastName));
            pairs.add(new BasicNameValuePair("userType", fragment.userType));
            pairs.add(new BasicNameValuePair("idToken", fragment.idToken));
            String result = Utils.AsyncHttps(fragment.getActivity(), url, pairs);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Loading is hidden first, so the dialog is gone on every path below, even when an
            // exception is thrown.
            CommonUtils.showLoading(fragment.getActivity(), false);

            super.onPostExecute(result);

            try {
                // An empty reply goes to the failure branch below, which shows the generic
                // login-failed string.
                if (!result.equals("")) {
                    Gson gson = new Gson();
                    User user = new User();

                    JSONObject jo = new JSONObject(result);
                    // As with password login, success is the presence of account. Otherwise the
                    // server msg is shown and the Facebook session is ended.
                    if (!jo.has("account")) {
                        ToastUtils.showToastLong(jo.getString("msg"));
                        CommonUtils.showLoading(fragment.getActivity(), false);
                        LoginManager.getInstance().logOut();
                    } else {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject objc = new JSONObject(jsonObject.getString("account"));

                        String userNames = objc.getString("firstName");
                        String lastNames = objc.getString("lastName");

                        // The stored username is the email taken from the Facebook profile, not a
                        // value from the reply.
                        ph.norsatra.manager.AppConfig.setUsername(fragment.email);
                        ph.norsatra.manager.AppConfig.setName(userNames + " " + lastNames);
                        ph.norsatra.manager.AppConfig.setEmail(objc.getString("email"));
                        ph.norsatra.manager.AppConfig.setLoginTime(objc.getString("lastLoginTime"));
                        ph.norsatra.manager.AppConfig.setUserId(objc.getString("appUserId"));
                        ph.norsatra.manager.AppConfig.setToken(jsonObject.getString("token"));
                        ph.norsatra.manager.AppConfig.setRefreshToken(jsonObject.optString("refreshToken"));

                        CommonUtils.showLoading(fragment.getActivity(), false);

                        fragment.getActivity().finish();
                        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        AppContext.me().setCurrentTab(0);
                        // isLogin is set last, after every required account field and the token
                        // have been read.
                        ph.norsatra.manager.AppConfig.setIsLogin(true);
                    }
                } else {
                    ToastUtils.showToastLong(fragment.getActivity().getResources().getString(R.string.login_failed));
                    CommonUtils.showLoading(fragment.getActivity(), false);
                    LoginManager.getInstance().logOut();
                }

            } catch (JSONException e) {
                // A malformed reply or a missing field also ends the Facebook session.
                e.printStackTrace();
                LoginManager.getInstance().logOut();
                CommonUtils.showLoading(fragment.getActivity(), false);
            }

        }
    }
