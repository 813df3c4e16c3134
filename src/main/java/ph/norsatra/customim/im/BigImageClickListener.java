/*
 * Opens BigImgActivity for a tapped chat image. It passes the image URL, the row position, and the
 * tapped view's screen location and size as extras. MsgAdapter attaches one of these per image row
 * and supplies the context used to start the activity.
 */
package ph.norsatra.customim.im;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import ph.norsatra.customim.core.BigImgActivity;

class BigImageClickListener implements View.OnClickListener {
    final ImageView imageView;
    final int position;
    final String url;
    final MsgAdapter outer;

    BigImageClickListener(MsgAdapter outer, String url, int position, ImageView imageView) {
        this.outer = outer;
        this.url = url;
        this.position = position;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        Intent intent = new Intent(outer.context, BigImgActivity.class);
        intent.putExtra("imgUrl", this.url);
        intent.putExtra("position", this.position);

        int[] location = new int[2];
        // Fills location with x at index 0 and y at index 1, in screen coordinates.
        this.imageView.getLocationOnScreen(location);
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);

        intent.putExtra("width", this.imageView.getWidth());
        intent.putExtra("height", this.imageView.getHeight());

        // outer.context must be an Activity for the cast on the next line, which passes zero for
        // both transition animations.
        outer.context.startActivity(intent);
        ((Activity) outer.context).overridePendingTransition(0, 0);
    }
}
