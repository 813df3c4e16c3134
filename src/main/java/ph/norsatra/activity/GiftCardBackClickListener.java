/*
 * Closes the gift-card screen when its back control is tapped, then plays a slide-in-from-left
 * exit transition that reverses the forward animation.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

class GiftCardBackClickListener implements View.OnClickListener {

    final GoodsGiftCardActivity activity;

    GiftCardBackClickListener(GoodsGiftCardActivity goodsgiftcardactivity) {
		activity = goodsgiftcardactivity;
	}

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

}
