package ph.norsatra.adapter;

import android.view.View;

/**
 * Asks the adapter's callback to remove the captured row.
 */
class DeleteClickListener implements View.OnClickListener {

    final ShoppingCartAdapter adapter;
    final int position;

    DeleteClickListener(ShoppingCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.delete.onItemRemoved(position);
    }
}
