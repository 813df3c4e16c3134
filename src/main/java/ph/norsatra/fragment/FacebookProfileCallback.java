/*
 * Handles the Graph API profile reply after a Facebook login. On an HTTP 200 reply with no error,
 * it copies the name and email into LoginFragment along with the access token and sets the user
 * type. It then starts SocialLoginTask to sign in to the app's own server while a loading dialog
 * shows.
 */
package ph.norsatra.fragment;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final LoginFragment fragment;
    final com.facebook.AccessToken token;

    FacebookProfileCallback(LoginFragment fragment, AccessToken token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void onCompleted(JSONObject json, GraphResponse response) {
        try {
            if (response.getError() != null) {
                ToastUtils.showToastLong(response.getError().getErrorMessage());
            } else if (response.getConnection().getResponseCode() == 200) {
                // optString returns an empty string for a missing field instead of throwing, so a
                // profile without an email still goes ahead.
                fragment.firstName = json.optString("first_name");
                fragment.lastName = json.optString("last_name");
                fragment.email = json.optString("email");
                fragment.idToken = token.getToken();
                fragment.userType = "2";
                new SocialLoginTask(fragment).executeOnExecutor(AsyncTask.DEFAULT_EXECUTOR, new String[0]);
                CommonUtils.showLoading(fragment.getActivity(), true);
            }
        } catch (Exception e) {
            ToastUtils.showToastLong(e.getMessage());
        }
    }
}
