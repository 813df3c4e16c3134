package ph.norsatra.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtils {

	/** Decodes a URL-encoded deep link (%xx escapes, '+' as space). */
	public static String decodeUrl(String url) {
		try {
			return URLDecoder.decode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this returns the input unchanged only in theory.
			return url;
		}
	}
}
