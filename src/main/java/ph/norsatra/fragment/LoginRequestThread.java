/*
 * Background thread that posts the username and the SHA-1 hash of the password to the login URL.
 * It stores the raw reply in fragment.loginResult and then signals the fragment's handler with
 * message 0.
 */
package ph.norsatra.fragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.FileLogger;
import ph.norsatra.utils.Sha1Util;
import ph.norsatra.utils.Utils;

class LoginRequestThread extends Thread {
    final LoginFragment fragment;

    LoginRequestThread(LoginFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void run() {
            super.run();

            String userLoginUrl = AppConfig.getInstance().loginUrl;
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("userName", fragment.usernameInput.getText().toString().trim()));
            pairs.add(new BasicNameValuePair("password", Sha1Util.sha1(fragment.passwordInput.getText().toString()
                    .trim())));
            // The same hash is also saved in the manager AppConfig before the request, whatever
            // the login outcome.
            ph.norsatra.manager.AppConfig.setPassword(Sha1Util.sha1(fragment.passwordInput.getText().toString().trim()));
            fragment.loginResult = Utils.AsyncHttps(fragment.getActivity(), userLoginUrl, pairs);

            FileLogger.logError("LoginFragment", "login request finished");

            // loginResult is written before the message is sent, so the handler reads it only
            // after it has been set.
            fragment.handler.sendEmptyMessage(0);
        }

    }
