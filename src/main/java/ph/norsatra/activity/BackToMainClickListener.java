/*
 * Handles a click on BasicInformationActivity's back control: it hides the soft keyboard, opens
 * MainActivity with a slide-in-from-left transition and then finishes the current screen.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import ph.norsatra.R;

class BackToMainClickListener implements OnClickListener 
{
	final BasicInformationActivity activity;
	
	BackToMainClickListener(BasicInformationActivity basicInformationActivity) 
	{
		activity = basicInformationActivity;
	}

	@Override
	public void onClick(View v) 
	{
		InputMethodManager m = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The decor view's window token is used, so the keyboard closes whichever field on this
		// screen has focus.
		m.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
		// This is set right after startActivity so the left-to-right slide applies to this switch;
		// finish() then removes BasicInformationActivity from the back stack.
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		activity.finish();
	}
}
