/*
 * Sends a tap on a wish-list row's remove button to the adapter's secondary listener, calling
 * onSecondaryAction with the captured position.
 */
package ph.norsatra.adapter;

import android.view.View;

class SecondaryActionListener implements View.OnClickListener {

    final WishListAdapter adapter;
    final int position;

    SecondaryActionListener(WishListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.secondaryListener.onSecondaryAction(position);
    }
}
