package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;

/**
 * Test helper in the SDK's package: the result Facebook's login screen hands back to the app for
 * the pending login, as the SDK's own LoginFragment builds it (Facebook can't be reached).
 */
public class FacebookLoginResult {
    /**
     * Valid only while a login is pending, since the request is taken from LoginManager's pending
     * login.
     */
    public static Intent success(AccessToken token) {
        return new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.createTokenResult(LoginManager.getInstance().getPendingLoginRequest(), token));
    }
}
