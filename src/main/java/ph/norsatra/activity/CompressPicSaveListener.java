/*
 * Replaces the activity's preview bitmap with a copy rotated by its pending rotation, encodes it
 * as JPEG at quality 90, and returns the bytes under the "bitmap" extra with result code 2. It
 * then recycles the bitmap and finishes the activity.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

class CompressPicSaveListener implements View.OnClickListener {
	final CompressPicPreviewActivity activity;

	CompressPicSaveListener(CompressPicPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.previewBitmap = activity.rotateBitmapCopy(activity.previewBitmap, activity.rotation);
		// The rotation is now part of the bitmap, so it is cleared so that it is not applied
		// again.
		activity.rotation = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		activity.previewBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		byte[] bitmapByte = baos.toByteArray();
		Intent data = new Intent();
		data.putExtra("bitmap", bitmapByte);
		activity.setResult(2, data);
		try {
			// The JPEG bytes are already in the intent, so the bitmap is no longer needed.
			if (activity.previewBitmap != null && !activity.previewBitmap.isRecycled()) {
				activity.previewBitmap.recycle();
				activity.previewBitmap = null;
			}
		} catch (Exception ignored) {
		}
		activity.finish();
	}
}
