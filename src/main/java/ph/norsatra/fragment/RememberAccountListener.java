/*
 * Checkbox listener for LoginFragment: when checked it fills the username field with the username
 * saved in the manager AppConfig, and when unchecked it clears the field.
 */
package ph.norsatra.fragment;

import android.widget.CompoundButton;

import ph.norsatra.manager.AppConfig;

class RememberAccountListener implements CompoundButton.OnCheckedChangeListener {
    final LoginFragment fragment;

    RememberAccountListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                fragment.usernameInput.setText(AppConfig.getUsername());
            } else {
                fragment.usernameInput.setText("");
            }
        }
    }
