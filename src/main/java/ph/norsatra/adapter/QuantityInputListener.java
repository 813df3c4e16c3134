/*
 * Confirms the cart quantity dialog. It dismisses the adapter's dialog first, then hands the edit
 * field to the quantity callback for the row given at construction.
 */
package ph.norsatra.adapter;

import android.widget.EditText;

import ph.norsatra.views.EditTextListener;

class QuantityInputListener implements EditTextListener {

    final ShoppingCartAdapter adapter;
    final int position;

    QuantityInputListener(ShoppingCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onConfirm(EditText editText) {
        adapter.mConfirmQuantityDialog.dismiss();
        adapter.textChange.onQuantityEdited(position, editText);
    }
}
