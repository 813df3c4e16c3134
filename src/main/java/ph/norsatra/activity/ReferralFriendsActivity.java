/*
 * Collects a name and a referral code for binding the user to a referrer. Save starts
 * ReferralFriendBindTask only when the trimmed code is non-empty, and otherwise asks for a code.
 * Back returns result code 100 with an empty intent and closes the screen.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import ph.norsatra.R;
import ph.norsatra.utils.ToastUtils;

public class ReferralFriendsActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private Button saveButton;
	EditText codeEdit;
	private EditText nameEdit;

	private void initViews() {
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.et_name);
		codeEdit = (EditText) findViewById(R.id.et_referrral_code);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_back:
			Intent intentBack = new Intent();
			// Code 100 differs from the 200 that ReferralActivity accepts, so going back leaves
			// that screen unchanged.
			setResult(100, intentBack);
			this.finish();
			// finish() only schedules the close, so the keyboard can still be dismissed from this
			// window afterwards.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// 关闭软键盘
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			break;
		case R.id.btn_save:
			// Whitespace-only codes count as empty. For example, "  " trims to "" and gets the
			// toast instead of a request.
			if (!codeEdit.getText().toString().trim().equals("")) {

				// The task gets no arguments and is built with this activity.
				new ReferralFriendBindTask(ReferralFriendsActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			} else {
				ToastUtils.showToastLong("please input code.");
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_referral_friends);
		initViews();
	}
}
