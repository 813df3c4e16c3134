/*
 * Shows a password field whose submit and back buttons are handled by ForgotPswSubmitListener and
 * ForgotPswCloseListener, each given this activity.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import ph.norsatra.R;
import ph.norsatra.views.ClearEditText;

public class ForgotPswActivity extends Activity {
	/**
	 * Package-private, so the same-package listener classes can reach it through the activity they
	 * receive.
	 */
	ClearEditText passwordEditText;
	private Button backButton;
	private Button appleButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgotpsw);
		passwordEditText = (ClearEditText) findViewById(R.id.et_password);
		appleButton = (Button) findViewById(R.id.btn_apple);
		appleButton.setOnClickListener(new ForgotPswSubmitListener(this));

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ForgotPswCloseListener(this));
	}
}
