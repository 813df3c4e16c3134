/*
 * Forwards a tap to the cart adapter's alertDialog, using the row position captured when the
 * listener was created.
 */
package ph.norsatra.adapter;

import android.view.View;

class AlertClickListener implements View.OnClickListener {

    final ShoppingCartAdapter adapter;
    final int position;

    AlertClickListener(ShoppingCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.alertDialog(position);
    }
}
