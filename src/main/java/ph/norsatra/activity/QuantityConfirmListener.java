/*
 * Each click lowers the shared rotation angle by 90, undoing ItemActionListener's step, and
 * redraws the preview from the stored bitmap.
 */
package ph.norsatra.activity;

import android.view.View;

class QuantityConfirmListener implements View.OnClickListener{
    final PreviewActivity activity;
    QuantityConfirmListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rotationDegrees-=90;
        activity.clipImageView.setImageBitmap(activity.rotateBitmapCopy(activity.bitmap, activity.rotationDegrees));
    }
}
