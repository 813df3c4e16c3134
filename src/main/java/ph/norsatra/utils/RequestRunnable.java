package ph.norsatra.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.apache.http.NameValuePair;

import ph.norsatra.http.HttpCallback;
import ph.norsatra.http.HttpRequest;

/**
 * Posts the form on a thread of its own, started on creation, and hands the reply text to the
 * callback on the main thread.
 */
class RequestRunnable implements Runnable {
	final Context ctx;
	final String path;
	final List<? extends NameValuePair> params;
	final HttpCallback callback;

	RequestRunnable(Context ctx, String path, List<? extends NameValuePair> params, HttpCallback callback) {
		this.ctx = ctx;
		this.path = path;
		this.params = params;
		this.callback = callback;
		// Every field is set before start, and Thread.start makes them visible to the new thread.
		// Creating an instance sends the request; calling run as well would send it again.
		new Thread(this).start();
	}

	@Override
	public void run() {
		final String result = HttpRequest.asyncRequest(ctx, path, params);
		// The result is posted to the main looper, so the callback may touch views.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result);
			}
		});
	}
}
