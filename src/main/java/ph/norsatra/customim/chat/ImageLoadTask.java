/*
 * Loads an image URL into an ImageView with Glide: it shows ico_placehold until the image arrives,
 * center-crops it and caches the source on disk. ChatHelper.loadImage posts this task to the main
 * thread, where the into call is made.
 */
package ph.norsatra.customim.chat;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ph.norsatra.R;

final class ImageLoadTask implements Runnable {

    final Context context;
    final String url;
    final ImageView imageView;

    ImageLoadTask(Context context, String url, ImageView imageView) {
        this.context = context;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Glide.with(context).load(url).diskCacheStrategy
                (DiskCacheStrategy.SOURCE).centerCrop().placeholder(R.drawable.ico_placehold).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }
}
