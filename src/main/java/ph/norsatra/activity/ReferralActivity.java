/*
 * Shows the user's referral code and link with copy buttons and lets them name the friend who
 * referred them. onResume starts ReferralInfoTask each time the screen comes to the front. A tap
 * on the friends row opens ReferralFriendsActivity for a result. When that screen reports result
 * code 200, the returned name is shown, the friends row is disabled and the QR image is hidden.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import ph.norsatra.R;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

public class ReferralActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	RelativeLayout friendsLayout;
	TextView friendNameText;
	EditText codeEdit;
	EditText urlEdit;
	ImageView qrImage;
	private Button copyCodeButton;
	private Button copyUrlButton;
	/**
	 * Used both as the request code when opening the friends screen and as the result code that
	 * onActivityResult accepts.
	 */
	private int requestCode = 200;

	private void initViews() {
		codeEdit = (EditText) findViewById(R.id.et_code);
		urlEdit = (EditText) findViewById(R.id.et_url);
		copyCodeButton = (Button) findViewById(R.id.bt_copy_code);
		copyCodeButton.setOnClickListener(this);
		copyUrlButton = (Button) findViewById(R.id.bt_copy_url);
		copyUrlButton.setOnClickListener(this);
		friendNameText = (TextView) findViewById(R.id.tv_ref_friname);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		qrImage = (ImageView) findViewById(R.id.img_r);
		friendsLayout = (RelativeLayout) findViewById(R.id.ll_friends);
		friendsLayout.setOnClickListener(this);
		friendNameText.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Compares the result code, not the request code, against 200. The field needs "this."
		// because the parameter of the same name hides it. The friends screen's back button
		// returns 100, so backing out leaves this screen unchanged.
		if (resultCode == this.requestCode) {
			// Expects data to carry a "name" extra whenever the result code is 200.
			String name = data.getExtras().getString("name");
			friendNameText.setText(name);
			friendNameText.setVisibility(View.VISIBLE);
			// Disabling the row stops the user from choosing a referrer a second time.
			friendsLayout.setEnabled(false);
			qrImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.bt_copy_code:
			ToastUtils.showToastLong("Referral Code " + codeEdit.getText() + ". has copyed to pasteboard");
			// Utils.copy puts the code text on the clipboard after the toast has named it.
			Utils.copy(codeEdit.getText().toString(), this);
			break;
		case R.id.bt_copy_url:
			ToastUtils.showToastLong("Referral Url " + urlEdit.getText() + ". has copyed to pasteboard");
			Utils.copy(urlEdit.getText().toString(), this);
			break;
		case R.id.ll_friends:
			Intent amountIntent = new Intent(ReferralActivity.this, ReferralFriendsActivity.class);
			startActivityForResult(amountIntent, requestCode);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
	}

	private Handler handler = new ReferralHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_referral);

		initViews();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the friends screen, so the referral info
		// reloads each time this screen comes to the front.
		new ReferralInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
}
