/*
 * Decodes a picture from a content URI in two passes. The first pass reads only its bounds; the
 * second decodes with a sample size chosen from those bounds and the configured limits.
 */
package ph.norsatra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import ph.norsatra.application.AppContext;

public class ImageCompressor {

	/**
	 * Decodes the image at config.uri, sampled down so that it fits maxWidth x maxHeight; null if
	 * it cannot be read.
	 */
	public Bitmap compressImage(Context context, CompressConfig config) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This pass only fills options.outWidth and outHeight and returns no bitmap. A sample
			// size of 4 would then decode a 4000 by 3000 image at 1000 by 750.
			options.inJustDecodeBounds = true;
			decode(context, config.uri, options);
			options.inSampleSize = ImageUtils.calculateInSampleSize(options, config.maxWidth, config.maxHeight);
			options.inJustDecodeBounds = false;
			return decode(context, config.uri, options);
		} catch (IOException e) {
			return null;
		}
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			// The stream is closed even when decoding throws. Each decode opens the URI anew,
			// because a stream that has been read once cannot be read again.
			in.close();
		}
	}

	public static void loadIntoView(Context context, ImageView view, Uri uri) {
		// Display goes through the shared loader and display options held by AppContext.
		AppContext.imageLoader.displayImage(uri.toString(), view, AppContext.imageOptions);
	}
}
