/*
 * Switches the return method between pick-up and a second option, storing it in
 * activity.returnMethod, restyling both radio buttons and toggling which address, date and tips
 * views are shown along with the explanatory text.
 */
package ph.norsatra.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ph.norsatra.R;

class PickUpModeListener implements RadioGroup.OnCheckedChangeListener {
    final Return_Submit_Activity activity;

    PickUpModeListener(Return_Submit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Buttons are matched by reference, so anything other than pickupRadio takes the second
        // branch.
        RadioButton rb = (RadioButton) activity.findViewById(group.getCheckedRadioButtonId());
        if (rb == activity.pickupRadio) {
            // Pick-up: address, date picker and tips are shown and returnMethod becomes "0", which
            // SubmitClickListener sends inside GrfDetailInfo.
            activity.pickupRadio.setBackgroundResource(R.drawable.corners_background);
            activity.pickupRadio.setTextColor(Color.parseColor("#ED671E"));
            activity.expressRadio.setBackgroundResource(R.drawable.corners_bg_gray);
            activity.expressRadio.setTextColor(Color.parseColor("#888c92"));
            activity.addressLayout.setVisibility(View.VISIBLE);
            activity.dateLayout.setVisibility(View.VISIBLE);
            activity.pickUpTipsLayout.setVisibility(View.VISIBLE);
            activity.returnTextView.setText("Item/s will be picked up by GEX within 1-3 days");
            activity.returnMethod = "0";
        } else {
            // Second option: the address stays visible, date and tips are hidden and returnMethod
            // becomes "1"; selectedDate is left as it was and is still sent on submit.
            activity.expressRadio.setBackgroundResource(R.drawable.corners_background);
            activity.expressRadio.setTextColor(Color.parseColor("#ED671E"));
            activity.pickupRadio.setBackgroundResource(R.drawable.corners_bg_gray);
            activity.pickupRadio.setTextColor(Color.parseColor("#888c92"));
            activity.addressLayout.setVisibility(View.VISIBLE);
            activity.pickUpTipsLayout.setVisibility(View.GONE);
            activity.dateLayout.setVisibility(View.GONE);
            activity.returnTextView.setText("Shipping address will be sent to you after approval.");
            activity.returnMethod = "1";
        }

    }

}
