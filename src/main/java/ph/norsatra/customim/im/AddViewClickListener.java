/*
 * Click listener that ChatActivity$$ViewBinder sets on add_view. ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks, and doClick passes the view on to
 * ChatActivity.onViewClicked, which switches on the view id.
 */
package ph.norsatra.customim.im;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddViewClickListener extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder debouncingOnClickListener;
    final ChatActivity activity;

    AddViewClickListener(final ChatActivity$$ViewBinder debouncingOnClickListener,
                         final ChatActivity activity) {
        this.debouncingOnClickListener = debouncingOnClickListener;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
