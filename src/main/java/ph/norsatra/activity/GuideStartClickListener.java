/*
 * Ends the guide: it saves "isfirstuse" as false, opens MainActivity, finishes the guide and
 * applies the slide transition.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;

import ph.norsatra.R;
import ph.norsatra.manager.PrefsManager;

/**
 * 说明:开始按钮点击事件
 */
class GuideStartClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideStartClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        PrefsManager.getInstance().saveBoolean("isfirstuse", false);
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
        // overridePendingTransition is called after startActivity and finish so that it applies to
        // this switch.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
