/*
 * Each click raises the shared rotation angle by 90 and redraws the preview from the stored bitmap
 * at that total, which is never wrapped here.
 */
package ph.norsatra.activity;

import android.view.View;

class ItemActionListener implements View.OnClickListener{
    final PreviewActivity activity;
    ItemActionListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.rotationDegrees+=90;
        activity.clipImageView.setImageBitmap(activity.rotateBitmapCopy(activity.bitmap, activity.rotationDegrees));
    }

}
