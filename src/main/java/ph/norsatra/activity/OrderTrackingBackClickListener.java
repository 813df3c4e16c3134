/*
 * Closes OrderTrackingActivity when its back control is tapped, then sets a left-to-right slide;
 * overridePendingTransition is called right after finish() so the animation applies to this exit.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

/**
 * Back click listener for OrderTrackingActivity.
 */
class OrderTrackingBackClickListener implements View.OnClickListener {

    private final OrderTrackingActivity activity;

    OrderTrackingBackClickListener(OrderTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
