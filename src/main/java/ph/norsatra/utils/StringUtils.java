/*
 * String checks for form input: blank text, digits only and a simple e-mail pattern.
 */
package ph.norsatra.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {
	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isNumeric(String str) {
		// TextUtils.isDigitsOnly gives true for an empty string, so the emptiness check is what
		// stops empty input counting as a number.
		return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
	}

	public static boolean isEmail(CharSequence str) {
		return str != null && EMAIL.matcher(str).matches();
	}
}
