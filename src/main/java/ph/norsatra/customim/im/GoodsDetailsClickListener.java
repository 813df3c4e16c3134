/*
 * The first listener ChatActivity passes to its content header. Each click starts
 * GoodsDetailsActivity with an intent that carries no extras.
 */
package ph.norsatra.customim.im;

import android.content.Intent;
import android.view.View;

import ph.norsatra.activity.GoodsDetailsActivity;

class GoodsDetailsClickListener implements View.OnClickListener {
    final ChatActivity activity;

    GoodsDetailsClickListener(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        activity.startActivity(intent);

    }
}
