/*
 * Submits RegisterFragment's registration form and, on success, signs the new user in.
 * doInBackground reads the email, names, password and referral code from the input fields, hashes
 * the password with SHA-1 and posts them to the register URL. onPostExecute treats a reply without
 * a code field as success and saves the token, refresh token and account details through the
 * manager AppConfig before closing the activity. A reply with a code shows its msg. The loading
 * dialog is dismissed on both the normal and the JSONException paths.
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.FileLogger;
import ph.norsatra.utils.Sha1Util;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class RegisterTask extends AsyncTask<String, Void, String> {
    final RegisterFragment fragment;

    RegisterTask(RegisterFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        protected String doInBackground(String... params) {
            String url = AppConfig.getInstance().registerUrl;
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();

            // Every field is trimmed, including the password before hashing, so leading or
            // trailing spaces never reach the hash.
            pairs.add(new BasicNameValuePair("email", fragment.emailInput.getText().toString().trim()));
            pairs.add(new BasicNameValuePair("firstName", fragment.firstNameInput.getText().toString().trim()));
            pairs.add(new BasicNameValuePair("lastName", fragment.lastNameInput.getText().toString().trim()));
            pairs.add(new BasicNameValuePair("password", Sha1Util.sha1(fragment.passwordInput.getText().toString().trim())));
            // An empty referral code is still sent, as an empty value.
            pairs.add(new BasicNameValuePair("referralCode", fragment.referralCodeInput.getText().toString().trim()));
            String strResult = Utils.AsyncHttps(fragment.getActivity(), url, pairs);

            FileLogger.logError("RegisterFragment", "register request finished");
            return strResult;
        }

        @Override
        protected void onPostExecute(String strResult) {
            super.onPostExecute(strResult);
            try {
                if (strResult != null) {
                    JSONObject jsonObject = new JSONObject(strResult);
                    // Success here means the reply has no code key. Any reply with a code key is
                    // shown as its msg instead.
                    if (!jsonObject.has("code")) {
                        String token = jsonObject.getString("token");
                        ph.norsatra.manager.AppConfig.setToken(token);
                        ph.norsatra.manager.AppConfig.setRefreshToken(jsonObject.optString("refreshToken"));
                        // account is read with getString and parsed again, which works whether the
                        // server sends it as a nested object or as a JSON string.
                        String account = jsonObject.getString("account");
                        JSONObject json = new JSONObject(account);

                        FileLogger.logError("RegisterFragment", "account:" + account + "json=" + json);
                        ph.norsatra.manager.AppConfig.setUserId(json.getString("appUserId"));
                        String userNames = json.getString("firstName");
                        String lastNames = json.getString("lastName");

                        // Unlike password login, the stored username comes from the server's
                        // userName field.
                        ph.norsatra.manager.AppConfig.setUsername(json.getString("userName"));
                        ph.norsatra.manager.AppConfig.setName(userNames + " " + lastNames);
                        ph.norsatra.manager.AppConfig.setEmail(json.getString("email"));
                        ph.norsatra.manager.AppConfig.setLoginTime(json.getString("lastLoginTime"));
                        AppContext.me().setCurrentTab(0);
                        // isLogin is set only after all required fields have been read. A missing
                        // field throws JSONException first and the catch shows the failure toast.
                        ph.norsatra.manager.AppConfig.setIsLogin(true);

                        fragment.getActivity().finish();
                        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        ToastUtils.showToastLong("Register Success");
                    } else {
                        ToastUtils.showToastLong(jsonObject.getString("msg"));
                    }
                } else {
                    ToastUtils.showToastLong("register failed");
                }
                // The dialog is dismissed after the toast on both outcomes, and the catch below
                // dismisses it as well.
                fragment.loadingDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.loadingDialog.dismiss();
                ToastUtils.showToastLong("register failed");
            }
        }
    }
