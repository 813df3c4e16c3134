package ph.norsatra.entity;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

import java.util.Arrays;

/**
 * Starts and ends a Facebook login for one activity; the activity forwards its results to
 * getCallbackManager().
 */
public class FaceBookLogin
{
	private Activity activity;
	private CallbackManager callbackManager;

	public FaceBookLogin(Activity activity) {
		this.activity = activity;
		callbackManager = CallbackManager.Factory.create();
		// Leaves the login result to the login button's manager, which the activity forwards it to
		// next; without a callback here the SDK's static one would end the login first.
		((CallbackManagerImpl) callbackManager).registerCallback(
				CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), new CallbackManagerImpl.Callback() {
					// Returning false marks this result as not handled here.
					public boolean onActivityResult(int resultCode, Intent data) {
						return false;
					}
				});
	}
	public CallbackManager getCallbackManager() {
		return callbackManager;
	}
	/**
	 * Opens the login for the held activity with these four read permissions. The result returns
	 * through the activity's onActivityResult, which must pass it on to getCallbackManager().
	 */
	public void login() {
		LoginManager.getInstance().logInWithReadPermissions(activity,
				Arrays.asList("public_profile", "email", "user_likes", "user_status"));
	}
	public void logout() {
		LoginManager.getInstance().logOut();
	}
}
