/*
 * Sends a tap to the cart adapter's wishlist callback, calling onItemAdded with the row position
 * captured at construction.
 */
package ph.norsatra.adapter;

import android.view.View;

class WishlistClickListener implements View.OnClickListener {

    final ShoppingCartAdapter adapter;
    final int position;

    WishlistClickListener(ShoppingCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.wishlist.onItemAdded(position);
    }
}
