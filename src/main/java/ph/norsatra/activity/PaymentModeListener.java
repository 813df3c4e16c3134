/*
 * Switches the refund method on the return form between two radio buttons, storing the choice in
 * activity.refundMethod and restyling both buttons so the chosen one gets corners_background and
 * #ED671E text and the other the gray drawable and #888c92 text.
 */
package ph.norsatra.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ph.norsatra.R;

class PaymentModeListener implements RadioGroup.OnCheckedChangeListener {
    final Return_Submit_Activity activity;

    PaymentModeListener(Return_Submit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button is looked up by id and compared by reference with the activity's
        // fields, so any button other than refundYzfRadio falls into the second branch.
        RadioButton rb = (RadioButton) activity.findViewById(group.getCheckedRadioButtonId());
        if (rb == activity.refundYzfRadio) {
            // Value "1" is sent as the refund method by SubmitClickListener, and the bank detail
            // fields are hidden.
            activity.refundMethod = "1";
            activity.refundYzfRadio.setBackgroundResource(R.drawable.corners_background);
            activity.refundYzfRadio.setTextColor(Color.parseColor("#ED671E"));
            activity.refundBankRadio.setBackgroundResource(R.drawable.corners_bg_gray);
            activity.refundBankRadio.setTextColor(Color.parseColor("#888c92"));
            activity.refundBankLayout.setVisibility(View.GONE);
            activity.refundTipsView.setVisibility(View.VISIBLE);
        } else {
            // Value "0" shows the bank fields; ReturnInfoLoader sets this same state for
            // cash-on-delivery orders.
            activity.refundMethod = "0";
            activity.refundBankRadio.setBackgroundResource(R.drawable.corners_background);
            activity.refundBankRadio.setTextColor(Color.parseColor("#ED671E"));
            activity.refundYzfRadio.setBackgroundResource(R.drawable.corners_bg_gray);
            activity.refundYzfRadio.setTextColor(Color.parseColor("#888c92"));
            activity.refundBankLayout.setVisibility(View.VISIBLE);
            activity.refundTipsView.setVisibility(View.VISIBLE);
        }

    }

}
