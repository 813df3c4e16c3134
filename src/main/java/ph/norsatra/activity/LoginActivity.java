/*
 * Presents a sign-in screen that accepts either a username and password or a Facebook login.
 * onCreate inflates the layout, wires the views and the Facebook button through initViews and
 * initFacebookLogin, then creates the FaceBookLogin helper used by the Facebook click,
 * onActivityResult and onDestroy. A valid password submission saves or clears the remembered
 * username, starts the progress animation and runs PasswordLoginTask on the app's task executor.
 * The activity stays registered on the default EventBus from initViews until onDestroy, and closes
 * itself when a registration success event arrives.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.FaceBookLogin;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.views.ClearEditText;
import ph.norsatra.views.PasswordEditText;

public class LoginActivity extends Activity implements View.OnClickListener {

    String lastName, firstName, savedToken, userType;
    ClearEditText usernameEdit;
    PasswordEditText passwordEdit;
    private TextView registerText, forgetPasswordText;
    private Button loginButton, backButton;
    private CheckBox rememberCheckBox;
    ImageView progressBar;
    private LoginButton facebookLoginButton;
    private CallbackManager callbackManager;
    private FaceBookLogin faceBookLogin;
	
    String facebookUsername;

	/**
	     * get user info
	     */
	    final void requestFacebookUserInfo(final AccessToken token_) {

	        // Asks the Graph API for the current user's profile with the given token; the response
	        // goes to FacebookProfileCallback, which also receives this activity and the token.
	        GraphRequest request = GraphRequest.newMeRequest(
	                token_,
	                new FacebookProfileCallback(this , token_));

	        // The fields parameter limits the reply to id, email and the full, first and last
	        // names; executeAsync runs the request off the calling thread.
	        Bundle parameters = new Bundle();
	        parameters.putString("fields", "id,email,name,first_name,last_name");
	        request.setParameters(parameters);
	        request.executeAsync();
	    }

	private void initViews() {

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		usernameEdit = (ClearEditText) findViewById(R.id.et_username);
		passwordEdit = (PasswordEditText) findViewById(R.id.et_login_password);

		forgetPasswordText = (TextView) findViewById(R.id.tx_forget_password);
		forgetPasswordText.setOnClickListener(this);

		registerText = (TextView) findViewById(R.id.tx_register);
		registerText.setOnClickListener(this);
		// The colour range 22 to 31 covers exactly "Join Free": "Don't have an account?" is 22
		// characters, so index 22 is the J and the 9-character phrase ends at 31; changing the
		// text means moving these offsets.
		SpannableString spanString = new SpannableString(
				"Don't have an account?Join Free");
		spanString.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.title_bg)), 22, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		registerText.setText(spanString);

		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);

		progressBar = (ImageView) findViewById(R.id.progressBar_login);

		facebookLoginButton = (LoginButton) findViewById(R.id.login_button);
		
		initFacebookLogin();

		rememberCheckBox = (CheckBox) findViewById(R.id.cb_remember);
		// The box starts checked on every launch, and the username field is prefilled with
		// whatever the login click last saved.
		rememberCheckBox.setChecked(true);
		String usernameShow = AppConfig.getRememberUserName();
		usernameEdit.setText(usernameShow);
		
		EventBus.getDefault().register(this);
	}

	/**
	 * Returns true only when both trimmed fields are non-empty; the username is checked first, so
	 * with both empty only the username toast shows.
	 */
	private boolean validateInput() {
		boolean isValid = false;
		String username = usernameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();

		if (TextUtils.isEmpty(username) && "".equals(username) ) {
			ToastUtils.showToastLong(getResources().getString(
					R.string.username_is_required));
		} else if (TextUtils.isEmpty(password) && "".equals(password)) {
			ToastUtils.showToastLong(getResources().getString(
					R.string.Password_is_required));
		} else {
			isValid = true;
		}

		return isValid;
	}
	
	 public void initFacebookLogin() {
		 // This manager routes activity results to the button's login callback.
		 callbackManager= CallbackManager.Factory.create();
		 List<String> permissionNeeds = Arrays.asList("public_profile",
	                 "email", "user_likes", "user_status");
		 facebookLoginButton.setReadPermissions(permissionNeeds);
		 // 注册相应登录结果(LoginResult)回调
		 facebookLoginButton.registerCallback(
	                callbackManager, new FacebookLoginCallback(this));
	    }

	    @Override
	    protected void onActivityResult(
	            int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // Results go to both the helper's manager and this activity's own, so logins started
	        // either way reach their callback.
	        faceBookLogin.getCallbackManager().onActivityResult(
                    requestCode,
                    resultCode,
                    data);
	        callbackManager.onActivityResult(requestCode, resultCode, data);
	    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
			break;
	    case R.id.btn_login:
            if (validateInput()) {
                // The saved name is the untrimmed field text; unchecking the box stores an empty
                // string so nothing is prefilled next time.
                if (rememberCheckBox.isChecked()) {
                    AppConfig
                            .setRememberUserName(usernameEdit.getText()
                                    .toString());
                } else {
                    AppConfig.setRememberUserName("");
                }
                CommonUtils.setAnimationPlaying(progressBar, true);
                new PasswordLoginTask(LoginActivity.this)
                        .executeOnExecutor(
                                AsyncTask.TASK_EXECUTOR);
                ((InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow()
                        .getDecorView().getWindowToken(), 0);
            }
            break;
	    case R.id.tx_forget_password:
            startActivity(new Intent(LoginActivity.this, ForgotPswActivity.class));
            break;
	    case R.id.tx_register:
            startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
            finish();
            break;
	    case R.id.login_button:
	        faceBookLogin.login();
	        break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		faceBookLogin = new FaceBookLogin(this);
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		// Leaving the screen signs out of both the SDK's LoginManager session and the helper's.
		LoginManager.getInstance().logOut();
		faceBookLogin.logout();
	}

	/**
	 * Called on the main thread for every String posted to the default EventBus; only
	 * "RegisterIsOK" has an effect.
	 */
	public void onEventMainThread(String success){
		if("RegisterIsOK".equals(success)){
			finish();
		}
	}

}
