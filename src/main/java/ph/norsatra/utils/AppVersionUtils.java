package ph.norsatra.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {

	/** The installed versionCode of this app, 0 if the package manager does not know it. */
	public static int getVersionCode(Context context) {
		try {
			// Flags 0 asks for no extra package details; only versionCode is read.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
