/*
 * Shows a username and password login form next to a Facebook login button. onCreateView
 * initializes the Facebook SDK before inflating the layout. setupFacebookLogin then creates the
 * CallbackManager and registers FacebookLoginCallback, and setupListeners wires the regular login
 * button and the remember checkbox. Activity results are forwarded to the CallbackManager so the
 * Facebook flow can finish, and requestUserProfile fetches the profile through an asynchronous
 * Graph request whose result goes to FacebookProfileCallback.
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

import java.util.Arrays;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.activity.ForgotPswActivity;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.views.ClearEditText;

/**
 * 登录页面片段
 * 
 * @ClassName: LoginFragment
 * 
 */
public class LoginFragment extends Fragment implements View.OnClickListener
{
	private Button loginButton;
	private Button forgetPasswordButton;
	/** 是否记住用户帐号、密码 */
	private CheckBox rememberCheckBox;
	public ClearEditText usernameInput;
	ClearEditText passwordInput;
	// Facebook登录按钮
	private LoginButton facebookLoginButton;
	private CallbackManager callbackManager;

	Handler handler = new LoginResultHandler(this);

	public int retryLimit = 10;

	@SuppressWarnings("deprecation")
	final void requestUserProfile(AccessToken accessToken)
	{
		// Limits the me request to five profile fields; executeAsync returns at once, and the
		// response is delivered to FacebookProfileCallback.
		GraphRequest request = GraphRequest.newMeRequest(
				accessToken,
				new FacebookProfileCallback(this, accessToken));
		Bundle parameters = new Bundle();
		parameters.putString("fields",
				"id,email,name,first_name,last_name");
		request.setParameters(parameters);
		request.executeAsync();

	}

	private void setupListeners()
	{
		loginButton.setOnClickListener(new LoginClickListener(this));
		// Checked before the listener is attached, so setting this default does not fire
		// RememberAccountListener.
		rememberCheckBox.setChecked(true);
		rememberCheckBox
				.setOnCheckedChangeListener(new RememberAccountListener(
						this));
	}

	/**
	 * Checks the trimmed username first, then the password, and shows a toast only for the first
	 * missing one. For example, a username of three spaces trims to empty, shows the username
	 * message and returns false without checking the password.
	 */
	final boolean validateInput()
	{
		boolean valid = false;
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(username) && "".equals(username))
		{
			ToastUtils.showToastLong(this.getActivity().getResources()
					.getString(R.string.username_is_required));
		}
		else if (TextUtils.isEmpty(password) && "".equals(password))
		{
			ToastUtils.showToastLong(this.getActivity().getResources()
					.getString(R.string.Password_is_required));
		}
		else
		{
			valid = true;
		}
		return valid;
	}

	public void setupFacebookLogin()
	{
		callbackManager = CallbackManager.Factory.create();
		// read permissions
		List<String> permissionNeeds = Arrays.asList("public_profile",
				"email",
				"user_likes",
				"user_status");

		facebookLoginButton
				.setReadPermissions(permissionNeeds);
		facebookLoginButton.setFragment(this);
		// registering callback function
		facebookLoginButton.registerCallback(callbackManager,
				new FacebookLoginCallback(this));
		// Clears any earlier Facebook session, so the button starts logged out each time the view
		// is built.
		LoginManager.getInstance().logOut();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// callbackManager is set only in setupFacebookLogin, which onCreateView calls; this
		// forward is what delivers the Facebook login result to FacebookLoginCallback.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		// Initialized before inflating, because the layout contains the SDK's LoginButton.
		FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
		View view = null;
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_login, container,
				false);
		forgetPasswordButton = (Button) view
				.findViewById(R.id.btn_forget_password);
		forgetPasswordButton.setOnClickListener(this);
		loginButton = (Button) view.findViewById(R.id.btn_login);
		usernameInput = (ClearEditText) view
				.findViewById(R.id.et_username);
		// Prefilled with the username stored in AppConfig.
		usernameInput.setText(AppConfig.getUsername());
		passwordInput = (ClearEditText) view
				.findViewById(R.id.et_login_password);
		rememberCheckBox = (CheckBox) view
				.findViewById(R.id.cb_remember);
		// 初始化Facebok登录按钮
		facebookLoginButton = (LoginButton) view
				.findViewById(R.id.login_button);
		setupFacebookLogin();
		setupListeners();
		return view;
	}

	@Override
	public void onClick(View v)
	{
		// Only the forgot-password button sends clicks here; the login button has its own
		// listener.
		switch (v.getId())
		{
			case R.id.btn_forget_password: // 忘记密码
				startActivity(new Intent(
						getActivity(),
						ForgotPswActivity.class));
				break;
		}
	}

	String firstName, email, userType, lastName, idToken,
			loginResult;

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Paired with activateApp in onResume, so the SDK's app events record when this screen is
		// in the foreground.
		AppEventsLogger.deactivateApp(getActivity());
	}

	@Override
	public void onResume()
	{
		super.onResume();

		AppEventsLogger.activateApp(getActivity());
	}

}
