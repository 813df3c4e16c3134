/*
 * Does the same Glide load as ImageLoadTask but into a RecyclerImageView, the goods-card image.
 * The URL loads with the ico_placehold placeholder, is center-cropped and has its source cached on
 * disk. showGoodsCard posts this task to the main thread, where into must be called.
 */
package ph.norsatra.customim.chat;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ph.norsatra.R;
import ph.norsatra.customim.core.RecyclerImageView;

final class RecyclerImageLoadTask implements Runnable {

    final Context context;
    final String url;
    final RecyclerImageView recyclerView;

    RecyclerImageLoadTask(Context context, String url, RecyclerImageView recyclerView) {
        this.context = context;
        this.url = url;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .placeholder(R.drawable.ico_placehold)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(recyclerView);
    }
}
