/*
 * Listener that the binder sets on rl_choose_pic_from_library. After debouncing, doClick forwards
 * the view to ChatActivity.onViewClicked, which opens the picker without a camera tile.
 */
package ph.norsatra.customim.im;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoosePicClickListener extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder debouncingOnClickListener;
    final ChatActivity activity;

    ChoosePicClickListener(final ChatActivity$$ViewBinder debouncingOnClickListener,
                         final ChatActivity activity) {
        this.debouncingOnClickListener = debouncingOnClickListener;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
