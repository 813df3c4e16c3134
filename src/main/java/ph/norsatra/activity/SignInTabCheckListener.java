/*
 * Switches between the login and register fragments when a tab is checked. Each change starts a
 * transaction that hides both, then shows the chosen one and sets the title; any other id leaves
 * the transaction uncommitted, so nothing changes.
 */
package ph.norsatra.activity;

import android.widget.RadioGroup;

import ph.norsatra.R;

class SignInTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final SignInOrRegisterActivity activity;

	SignInTabCheckListener(SignInOrRegisterActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.transaction = activity.fragmentManager.beginTransaction().hide(activity.fragments[0]).hide(activity.fragments[1]);
		switch (checkedId) {
			case R.id.rb_login:
				activity.topLayout.setTitle("Login");
				activity.transaction.show(activity.fragments[0]).commit();
				break;
			case R.id.rb_register:
				activity.topLayout.setTitle("Register");
				activity.transaction.show(activity.fragments[1]).commit();
				break;
		}
	}
}
