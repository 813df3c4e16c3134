/*
 * Subtracts 90 degrees from the shared rotation and redraws the crop view from previewBitmap at
 * the new total angle. Rotations therefore add up instead of compounding on an already rotated
 * copy; after three clicks the angle is -270.
 */
package ph.norsatra.activity;

import android.graphics.Bitmap;
import android.view.View;

class CompressPicRotateLeftListener implements View.OnClickListener {
	final CompressPicPreviewActivity activity;

	CompressPicRotateLeftListener(CompressPicPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rotation = activity.rotation - 90;
		Bitmap bitmap = activity.rotateBitmapCopy(activity.previewBitmap,
				activity.rotation);
		activity.cropView.setImageBitmap(bitmap);
	}
}
