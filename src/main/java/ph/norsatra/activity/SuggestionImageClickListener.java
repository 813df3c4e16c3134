/*
 * Opens the image picker when an empty slot of the suggestion picture grid is tapped; filled slots
 * ignore taps.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

import me.nereo.multi_image_selector.MultiImageSelector;

class SuggestionImageClickListener implements AdapterView.OnItemClickListener {

	final SuggestionActivity activity;

	SuggestionImageClickListener(SuggestionActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (activity.picPaths.get(position).equals("")) {
			MultiImageSelector selector = MultiImageSelector.create();
			selector.showCamera(false);
			selector.origin(activity.selectedPaths);
			// Limits the pick to the slots left out of five, for example two images already chosen
			// allows three more; selectedPaths marks them in the picker.
			selector.count(5 - activity.imageCount);
			selector.multi();
			selector.start(activity, 0);
		}

	}
}
