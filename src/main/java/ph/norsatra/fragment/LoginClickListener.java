/*
 * Login button handler: when the fragment's input validation passes, it shows the loading dialog
 * and starts a LoginRequestThread, whose result reaches the fragment's handler later.
 */
package ph.norsatra.fragment;

import android.view.View;

import ph.norsatra.utils.CommonUtils;

class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onClick(View v) {
            if (fragment.validateInput()) {
                CommonUtils.showLoading(fragment.getActivity(), true);
                new LoginRequestThread(fragment).start();
            }

        }
    }
