/*
 * Removes a photo from the return form and keeps the slot list at its fixed length with empty
 * slots last.
 */
package ph.norsatra.activity;

import ph.norsatra.adapter.OnPicDeleteListener;

class PhotoRemoveListener implements OnPicDeleteListener {
    final Return_Submit_Activity activity;

    PhotoRemoveListener(Return_Submit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicDelete(int position) {
        activity.picPaths.remove(position);
        // Re-adds an empty slot at index 4, so [a, b, "", "", ""] with a removed becomes [b, "",
        // "", "", ""].
        activity.picPaths.add(4, "");
        activity.picCount = activity.picCount - 1;
        activity.picAdapter.notifyDataSetChanged();
    }

}
