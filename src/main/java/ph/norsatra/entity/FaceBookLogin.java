package ph.norsatra.entity;

import android.app.Activity;

import com.facebook.CallbackManager;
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
	}
	public CallbackManager getCallbackManager() {
		return callbackManager;
	}
	public void login() {
		LoginManager.getInstance().logInWithReadPermissions(activity,
				Arrays.asList("public_profile", "email", "user_likes", "user_status"));
	}
	public void logout() {
		LoginManager.getInstance().logOut();
	}
}
