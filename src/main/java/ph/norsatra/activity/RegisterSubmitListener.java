/*
 * On click, starts registration only when the activity's input validation passes. It turns on the
 * progress animation and runs RegisterTask on the thread pool with no arguments.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import ph.norsatra.utils.CommonUtils;

class RegisterSubmitListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v){
		if(activity.validateInput()){
			CommonUtils.setAnimationPlaying(activity.progressBar, true);
			new RegisterTask(activity).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		}
	}
}
