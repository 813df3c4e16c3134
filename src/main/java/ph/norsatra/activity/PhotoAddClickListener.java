/*
 * Opens the multi-image picker when an empty photo slot of the return form is tapped; taps on
 * filled slots are ignored.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

import me.nereo.multi_image_selector.MultiImageSelector;

class PhotoAddClickListener implements AdapterView.OnItemClickListener {
    final Return_Submit_Activity activity;

    PhotoAddClickListener(Return_Submit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.picPaths.get(position).equals("")) {
            MultiImageSelector selector = MultiImageSelector.create();
            selector.showCamera(false);
            selector.origin(activity.selectedPaths);
            // The limit is five photos in all, so with picCount 2 at most 3 more can be picked.
            selector.count(5 - activity.picCount);
            selector.multi();
            // The picked images come back to the activity under request code 0.
            selector.start(activity, 0);
        }

    }

}
