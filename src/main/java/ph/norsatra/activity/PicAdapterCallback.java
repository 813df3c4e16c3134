/*
 * Removes a chosen picture by position and puts an empty slot at the front, so the list keeps its
 * size and imageCount drops by one.
 */
package ph.norsatra.activity;

import ph.norsatra.adapter.OnPicDeleteListener;

/**
 * 删除已选中的图片
 */
class PicAdapterCallback implements OnPicDeleteListener {

	final ShipmentsBillActivity activity;

	PicAdapterCallback(ShipmentsBillActivity a) {
		activity = a;
	}

	@Override
	public void onPicDelete(int position) {
		activity.picPaths.remove(position);
		// An empty string marks a slot that PicGridItemClickListener opens the picker for.
		activity.picPaths.add(0, "");
		activity.uploadedCount = activity.uploadedCount - 1;
		activity.picAdapter.notifyDataSetChanged();
	}
}
