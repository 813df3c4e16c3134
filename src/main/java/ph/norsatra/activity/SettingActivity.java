/*
 * Settings screen whose rows open the password change, clear the cache, or open the About and
 * Policies pages. The work goes through SettingMessageHandler, which receives this activity and
 * acts on the numbers in the msg fields. versionText, cacheSizeText and progressBar are left for
 * the handler and the runnables to update.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.utils.CommonUtils;

/**
 * Settings: version, cache size, clear cache, change password, About and Policies pages. The work
 * is posted to SettingMessageHandler, keyed by the msg values.
 */
public class SettingActivity extends Activity implements View.OnClickListener {

	/**
	 * Message numbers 0 to 3. The first two are package-visible; the last two are private and sent
	 * only from onClick.
	 */
	int msgInit = 0;
	int msgCacheCleared = 1;
	private int msgAboutUs = 2;
	private int msgPolicies = 3;

	Handler handler = new SettingMessageHandler(this);

	TextView versionText;
	TextView cacheSizeText;
	ImageView progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.ll_change_password).setOnClickListener(this);
		findViewById(R.id.ll_clean_cache).setOnClickListener(this);
		findViewById(R.id.ll_about_us).setOnClickListener(this);
		findViewById(R.id.ll_policies).setOnClickListener(this);
		versionText = (TextView) findViewById(R.id.ver);
		cacheSizeText = (TextView) findViewById(R.id.tv_CacheSize);
		progressBar = (ImageView) findViewById(R.id.setting_progressBar);
		CommonUtils.setAnimationPlaying(progressBar, true);
		// run() is called directly, so the runnable executes at once on the UI thread, not on a
		// new thread.
		new SettingMessageRunnable(this).run();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.ll_change_password:
			startActivity(new Intent(this, ChangePasswordActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.ll_clean_cache:
			// The progress animation starts before the clearing begins.
			CommonUtils.setAnimationPlaying(progressBar, true);
			// Unlike the start-up runnable, this one runs on a new thread, off the UI thread.
			new Thread(new SettingDelayedMessageRunnable(this)).start();
			break;
		case R.id.ll_about_us:
			handler.sendEmptyMessage(msgAboutUs);
			break;
		case R.id.ll_policies:
			handler.sendEmptyMessage(msgPolicies);
			break;
		default:
			break;
		}
	}

	/**
	 * Throws when the package manager does not find this package, so the caller must handle it.
	 */
	final String getVersionName() throws PackageManager.NameNotFoundException {
		return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	}
}
