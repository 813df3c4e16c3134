/*
 * Logs errors to logcat and, when AppConfig.DEBUG is set, appends a line of local time, tag and
 * message to log.txt. append is package-visible and also writes crash files.
 */
package ph.norsatra.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs an error to logcat and, in debug builds, appends it to a file under AppConfig.LOG_DIR.
 */
public class FileLogger {

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
		if (AppConfig.DEBUG) {
			append("log.txt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
					+ " " + tag + ": " + msg + "\n");
		}
	}

	static void append(String fileName, String text) {
		File dir = new File(AppConfig.LOG_DIR);
		dir.mkdirs();
		try {
			// Append mode adds to an existing file instead of replacing it, and a write failure is
			// only logged.
			FileWriter writer = new FileWriter(new File(dir, fileName), true);
			writer.write(text);
			writer.close();
		} catch (IOException e) {
			Log.e("FileLogger", "cannot write " + fileName, e);
		}
	}
}
