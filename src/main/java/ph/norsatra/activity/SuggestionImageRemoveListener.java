/*
 * Removes the picture at the given position, inserts an empty slot at index 4 and lowers
 * imageCount, so the picker offers one more image.
 */
package ph.norsatra.activity;

import ph.norsatra.adapter.OnPicDeleteListener;

class SuggestionImageRemoveListener implements OnPicDeleteListener {

	final SuggestionActivity activity;

	SuggestionImageRemoveListener(SuggestionActivity a) {
		activity = a;
	}

	@Override
	public void onPicDelete(int position) {
		activity.picPaths.remove(position);
		activity.picPaths.add(4, "");
		activity.imageCount = activity.imageCount - 1;
		activity.picAdapter.notifyDataSetChanged();
	}
}
