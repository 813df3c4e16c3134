/*
 * Stores the clicked address's id in the adapter's addressId field and passes it to
 * selectListener; the position is the one the row was bound with.
 */
package ph.norsatra.adapter;

import android.view.View;

class SelectAddressClickListener implements View.OnClickListener {
    final ShippingAddressAdapter adapter;
    final int position;
    SelectAddressClickListener(ShippingAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.addressId = adapter.addresses.get(position).getAddressId();
        adapter.selectListener.onAddressSelected(adapter.addressId);
    }
}
