package ph.norsatra.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a string as 40 lower-case hex digits; passwords are sent in this form.
 */
public class Sha1Util {

	public static String sha1(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask gives an int from 0 to 255, so each byte yields exactly two digits: 20
				// bytes, 40 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			// Every Java platform must support SHA-1 and UTF-8, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
