/*
 * Opens the image picker when an empty slot of the picture grid is tapped; tapping a slot that
 * already holds a path does nothing.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 商品的图片点击选择事件
 */
class PicGridItemClickListener implements AdapterView.OnItemClickListener {

	final ShipmentsBillActivity activity;

	PicGridItemClickListener(ShipmentsBillActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (activity.picPaths.get(position).equals("")) {
			MultiImageSelector selector = MultiImageSelector.create();
			selector.showCamera(false);
			selector.origin(activity.selectedPaths);
			// Only one image may be picked per launch; the picker is started for this activity
			// with request code 0, and selectedPaths marks images already chosen.
			selector.count(1);
			selector.multi();
			selector.start(activity, 0);
		}

	}
}
