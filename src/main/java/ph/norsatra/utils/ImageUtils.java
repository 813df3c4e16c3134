package ph.norsatra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/** The largest power of two that keeps the decoded image at least reqWidth x reqHeight. */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// Example: a 4000x3000 image with a 1000x750 request gives 2, then 4; at 8 it would be 500
		// wide, so the result is 4. An image already smaller than the request gives 1.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * Writes srcPath, scaled to at most 480x800 and turned upright, as a JPEG of at most maxKb
	 * kilobytes to dstPath, lowering the JPEG quality until it fits.
	 */
	public void compressFile(String srcPath, String dstPath, int maxKb, boolean deleteSource) throws IOException {
		Bitmap bitmap = Utils.getSmallBitmap(srcPath);
		if (bitmap == null) {
			throw new IOException("cannot decode " + srcPath);
		}
		int degree = Utils.readPictureDegree(srcPath);
		if (degree != 0) {
			bitmap = Utils.rotateBitmap(bitmap, degree);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// The limit in bytes is maxKb * 1024, so 200 means 204800. Quality steps down by 10 and
		// stops at 10, so the output can still exceed the limit.
		while (out.size() > maxKb * 1024 && quality > 10) {
			// The reset drops the previous attempt, so only the last compression is written.
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		FileOutputStream file = new FileOutputStream(dstPath);
		try {
			out.writeTo(file);
		} finally {
			file.close();
		}
		// The source goes only after the output has been written and closed. An earlier exception
		// leaves it in place.
		if (deleteSource) {
			new File(srcPath).delete();
		}
	}
}
