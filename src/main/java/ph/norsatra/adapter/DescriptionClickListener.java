package ph.norsatra.adapter;

import android.view.View;

/**
 * Forwards a description tap, with the row's add text view, to the adapter's callback.
 */
class DescriptionClickListener implements View.OnClickListener {

    final ShoppingCartAdapter adapter;
    final int position;
    final ProductViewHolder holder;

    DescriptionClickListener(ShoppingCartAdapter adapter, int position, ProductViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The callback gets holder.countText rather than a description view, so it can change that
        // label.
        adapter.des.onDescriptionClicked(position, holder.countText);
    }
}
