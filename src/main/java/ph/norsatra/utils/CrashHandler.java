/*
 * Singleton that installs itself as the process-wide default uncaught exception handler. On a
 * crash it logs the crash with the thread name, saves the trace through FileLogger, and then
 * chains to the handler that was installed before.
 */
package ph.norsatra.utils;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes the stack trace of an uncaught exception to AppConfig.LOG_DIR, then hands it on to the
 * previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		// uncaughtException reads the package name from this context, so init must run before any
		// crash.
		this.context = context;
		// The previous handler is read before this one is set, so chaining does not call this
		// handler again.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		Log.e("CrashHandler", context.getPackageName() + " crashed in " + thread.getName(), ex);
		// Each crash goes to its own file, named by the millisecond time.
		FileLogger.append("crash-" + System.currentTimeMillis() + ".txt", trace.toString());
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
