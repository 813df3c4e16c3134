package ph.norsatra.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device id sent as "appKey": the Android id, or a name-based UUID of the device's build fields
 * where there is none.
 */
public class DeviceInfo {
	private final Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	/**
	 * The Android id is used whenever it is non-null and non-empty. Only then does the id fall
	 * back to a version 3 UUID of the build fields, which is the same for every device whose
	 * fields are equal.
	 */
	public String computeDeviceId() {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (androidId != null && androidId.length() > 0) {
			return androidId;
		}
		String build = android.os.Build.BOARD + android.os.Build.BRAND + android.os.Build.DEVICE
				+ android.os.Build.MODEL + android.os.Build.PRODUCT;
		return UUID.nameUUIDFromBytes(build.getBytes()).toString();
	}
}
