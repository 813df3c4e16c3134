package ph.norsatra.utils;

import android.net.Uri;

/** What ImageCompressor decodes and the size it must fit in. */
public class CompressConfig {
	public Uri uri;
	/**
	 * maxWidth and maxHeight bound the decoded result; uri names the source image.
	 */
	public int maxWidth;
	public int maxHeight;
}
