/*
 * Processes the login reply that LoginRequestThread stored in fragment.loginResult and announced
 * with message 0. It runs on the thread whose Looper the handler was created on. A reply that
 * carries an account object counts as success: profile fields and tokens are saved through the
 * manager AppConfig, the login activity finishes and the first tab is selected. Otherwise the
 * server msg or a generic failure string is shown and the loading dialog is hidden.
 */
package ph.norsatra.fragment;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.User;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;

class LoginResultHandler extends Handler {
    final LoginFragment fragment;

    LoginResultHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only message 0 is handled; any other what value has no effect.
                case 0:
                    try {
                        String strResult = fragment.loginResult;
                        if (strResult != null) {
                            Gson gson = new Gson();
                            User user = new User();

                            JSONObject jo = new JSONObject(strResult);
                            // Success depends on whether account is present, not on a code field.
                            // Without it, msg is shown and the method returns early.
                            if (!jo.has("account")) {
                                ToastUtils.showToastLong(jo.getString("msg"));
                                CommonUtils.showLoading(fragment.getActivity(), false);
                                return;
                            }

                            JSONObject jsonObject = new JSONObject(strResult);
                            JSONObject objc = new JSONObject(jsonObject.getString("account"));

                            String userNames = objc.getString("firstName");
                            String lastNames = objc.getString("lastName");

                            // The username comes from the text field as typed, untrimmed, not from
                            // the server reply.
                            AppConfig.setUsername(fragment.usernameInput.getText().toString());
                            AppConfig.setName(userNames + " " + lastNames);
                            AppConfig.setEmail(objc.getString("email"));
                            AppConfig.setLoginTime(objc.getString("lastLoginTime"));
                            AppConfig.setUserId(objc.getString("appUserId"));
                            AppConfig.setToken(jsonObject.getString("token"));
                            // optString stores an empty string when refreshToken is absent, while
                            // token is required and throws if missing.
                            AppConfig.setRefreshToken(jsonObject.optString("refreshToken"));

                            fragment.getActivity().finish();
                            fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            AppContext.me().setCurrentTab(0);
                            // isLogin is set only after every required field has been read, so a
                            // missing field throws before the flag is set and the catch hides the
                            // dialog.
                            AppConfig.setIsLogin(true);
                        } else {
                            ToastUtils.showToastLong(fragment.getActivity().getResources().getString(R.string.login_failed));
                            CommonUtils.showLoading(fragment.getActivity(), false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CommonUtils.showLoading(fragment.getActivity(), false);
                    }

                    break;

            }
        }
    }
