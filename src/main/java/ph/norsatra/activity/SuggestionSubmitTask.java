/*
 * Runnable that uploads the suggestion parameters and picture files to the feedback URL through
 * ApiClient.upload. The reply goes to a SuggestionSubmitCallback; SuggestionClickListener runs
 * this on a fresh thread.
 */
package ph.norsatra.activity;

import com.dalvolor.api.apiImpl.ApiClient;

import java.util.HashMap;
import java.util.List;

import ph.norsatra.utils.AppConfig;

class SuggestionSubmitTask implements Runnable {
	final SuggestionClickListener listener;
	final HashMap params;
	final List files;

	SuggestionSubmitTask(SuggestionClickListener listener, HashMap params,
			List files) {
		this.listener = listener;
		this.params = params;
		this.files = files;
	}

	@Override
	public void run() {
		ApiClient.upload(listener.activity,
				AppConfig.getInstance().feedbackUrl, params, files,
				new SuggestionSubmitCallback(this, listener.activity));
	}
}
