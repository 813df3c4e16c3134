/*
 * Forwards a tap on a cart row's add control to the adapter's add callback. It passes the row
 * position captured at construction and that row's count label.
 */
package ph.norsatra.adapter;

import android.view.View;

class AddClickListener2 implements View.OnClickListener {

    final ShoppingCartAdapter adapter;
    final int position;
    final ProductViewHolder holder;

    AddClickListener2(ShoppingCartAdapter adapter, int position, ProductViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.add.onPriceClicked(position, holder.countText);
    }
}
