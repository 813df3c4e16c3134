/*
 * Sends a tap on a wish-list row's add button to the adapter's primary listener, calling
 * onPrimaryAction with the captured row position.
 */
package ph.norsatra.adapter;

import android.view.View;

class PrimaryActionListener implements View.OnClickListener {

    final WishListAdapter adapter;
    final int position;

    PrimaryActionListener(WishListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.primaryListener.onPrimaryAction(position);
    }
}
