/*
 * Records each date the wheel lands on in activity.selectedDate; the shown date only changes when
 * PickUpDateConfirmListener runs.
 */
package ph.norsatra.activity;

import ph.norsatra.views.OnWheelViewListener;

class PickUpDateSelectListener extends OnWheelViewListener {
    final Return_Submit_Activity activity;

    PickUpDateSelectListener(Return_Submit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int index, String date) {
        activity.selectedDate = date;

    }

}
