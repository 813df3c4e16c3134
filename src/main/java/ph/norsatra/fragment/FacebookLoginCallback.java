/*
 * Receives the outcome of the Facebook login flow for LoginFragment. On success the access token
 * goes to the fragment's profile request; cancel and error only show a toast.
 */
package ph.norsatra.fragment;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import ph.norsatra.utils.ToastUtils;

class FacebookLoginCallback implements FacebookCallback {
        final LoginFragment fragment;

    FacebookLoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

        public void handleLoginResult(LoginResult result) {
            fragment.requestUserProfile(result.getAccessToken());
        }

        @Override
        public void onSuccess(Object o) {
            // The raw callback type delivers an Object, so it is cast to LoginResult here.
            handleLoginResult((LoginResult)o);
        }

        @Override
        public void onCancel() {
            ToastUtils.showToastLong("Cancel");
        }

        @Override
        public void onError(FacebookException e) {
            ToastUtils.showToastLong("facebook_account_oauth_Error");
        }
    }
