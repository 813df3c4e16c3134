/*
 * Loads a drawable resource id into an ImageView through Glide, center-cropped and with no
 * placeholder. loadResourceImage posts this task to the main thread.
 */
package ph.norsatra.customim.chat;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

final class ResourceImageLoadTask implements Runnable {

    final Context context;
    final int resId;
    final ImageView imageView;

    ResourceImageLoadTask(Context context, int resId, ImageView imageView) {
        this.context = context;
        this.resId = resId;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Boxed so that Glide's resource-id overload of load is chosen.
        Glide.with(context).load(Integer.valueOf(resId)).diskCacheStrategy
                (DiskCacheStrategy.SOURCE).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }
}
