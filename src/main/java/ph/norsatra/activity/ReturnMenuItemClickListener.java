/*
 * Item-click handler for the details screen's popup menu that leaves the screen for another
 * destination. Positions 0, 1 and 2 open MainActivity after setting the app-wide current tab to 0,
 * 2 and 3. Any other position opens MessageQueueActivity. Every branch finishes this activity, and
 * afterwards the popup is dismissed and cleared.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;

class ReturnMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ReturnDetailsActivity activity;
    ReturnMenuItemClickListener(ReturnDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position == 0) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            AppContext.getInstance().setCurrentTab(0);
            activity.finish();
        } else if (position == 1) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            // Position 1 maps to tab 2, not 1; the mapping is by position, so reordering the menu
            // items requires updating these values.
            AppContext.getInstance().setCurrentTab(2);
            activity.finish();
        } else if (position == 2) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            AppContext.getInstance().setCurrentTab(3);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, MessageQueueActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            activity.finish();
        }
        // actionPopup is dismissed for every position and then set to null, so it must not be used
        // again after an item click.
        activity.actionPopup.dismiss();
        activity.actionPopup = null;
    }
}
