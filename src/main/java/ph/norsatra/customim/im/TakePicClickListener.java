/*
 * Listener that the binder sets on rl_takepic. After debouncing, doClick forwards to
 * ChatActivity.onViewClicked, which checks permissions and then starts the camera.
 */
package ph.norsatra.customim.im;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePicClickListener extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder debouncingOnClickListener;
    final ChatActivity activity;

    TakePicClickListener(final ChatActivity$$ViewBinder debouncingOnClickListener,
                         final ChatActivity activity) {
        this.debouncingOnClickListener = debouncingOnClickListener;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
