/*
 * Register button handler: once the fragment's input validation passes, it shows loading and runs
 * a new RegisterTask on the thread-pool executor.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    RegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {
            if (fragment.validateInput()) {
                fragment.showLoading();
                RegisterTask registerTask = new RegisterTask(fragment);
                // A new task is created for each click, since an AsyncTask can run only once.
                registerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
