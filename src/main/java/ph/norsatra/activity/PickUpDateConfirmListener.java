/*
 * On confirm, shows the date last recorded by PickUpDateSelectListener, or the first option set by
 * ReturnInfoLoader if the wheel was never moved.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;

class PickUpDateConfirmListener implements DialogInterface.OnClickListener {
    final Return_Submit_Activity activity;

    PickUpDateConfirmListener(Return_Submit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dateView.setText(activity.selectedDate);
    }

}
