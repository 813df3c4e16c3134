package ph.norsatra.utils;

import android.widget.Toast;

import ph.norsatra.application.AppContext;

/**
 * Toasts shown on the application context, so callers need no context of their own.
 */
public class ToastUtils {

	/**
	 * Toast.show needs a thread with a Looper, normally the main thread.
	 */
	public static void showToastLong(String msg) {
		Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(String msg) {
		Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	/** Toast knows only two lengths: up to 2000 ms is the short one. */
	public static void showToastWithDuration(String msg, int millis) {
		Toast.makeText(AppContext.getInstance(), msg,
				millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
