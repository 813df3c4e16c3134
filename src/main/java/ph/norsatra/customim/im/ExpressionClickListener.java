/*
 * Listener that the binder sets on the bottom expression view. After debouncing, doClick forwards
 * to ChatActivity.onViewClicked, which toggles the emoji grid.
 */
package ph.norsatra.customim.im;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExpressionClickListener extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder debouncingOnClickListener;
    final ChatActivity activity;

    ExpressionClickListener(final ChatActivity$$ViewBinder debouncingOnClickListener,
                      final ChatActivity activity) {
        this.debouncingOnClickListener = debouncingOnClickListener;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
