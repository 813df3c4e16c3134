/*
 * Applies a reason picked from the drop-down: closes it, shows the reason's description and stores
 * its type code, which is submitted as the return reason.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

class ReasonSelectListener implements AdapterView.OnItemClickListener {
    final Return_Submit_Activity activity;

    ReasonSelectListener(Return_Submit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.wheelDialog.dismiss();
        activity.chooseReasonView.setText(activity.reasons.get(position).getGrfReasonDesc());
        activity.reason = activity.reasons.get(position).getGrfReasonType();
    }

}
