/*
 * Receives the Facebook login outcome for LoginActivity. On success the access token goes to
 * requestFacebookUserInfo; cancel and error only show a toast. This class stores nothing about the
 * token itself.
 */
package ph.norsatra.activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import ph.norsatra.utils.ToastUtils;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {


    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }
    public void handleLoginResult(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        activity.requestFacebookUserInfo(accessToken);
    }

    @Override
    public void onCancel() {
        ToastUtils.showToastLong("Cancel");
    }

    @Override
    public void onError(FacebookException exception) {
        ToastUtils.showToastLong("facebook_account_oauth_Error");
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        handleLoginResult(loginResult);
    }
}
