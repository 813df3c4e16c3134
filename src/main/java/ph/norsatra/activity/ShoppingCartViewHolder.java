/*
 * On click, returns the clipped preview image to the caller as JPEG bytes at quality 90, under the
 * extra "bitmap" with result code 2, and then closes PreviewActivity. The rotation angle is reset
 * to 0 first.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

class ShoppingCartViewHolder implements View.OnClickListener{
    final PreviewActivity activity;
    ShoppingCartViewHolder(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.rotationDegrees=0;
        Bitmap bitmap = activity.clipImageView.getClippedBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] byteArray = baos.toByteArray();
        Intent intent = new Intent();
        intent.putExtra("bitmap",byteArray);
        activity.setResult(2,intent);
        // The clipped bitmap is recycled after compression, since only its bytes travel in the
        // intent.
        if(bitmap != null){
            try{if(!bitmap.isRecycled())bitmap.recycle();}catch(Exception ex){}
        }

        activity.finish();

    }
}
