/*
 * Stores the clicked address's id in the adapter's addressId field and passes it to
 * defaultListener so that address can become the default.
 */
package ph.norsatra.adapter;

import android.view.View;

class SetDefaultClickListener implements View.OnClickListener {
    final ShippingAddressAdapter adapter;
    final int position;
    SetDefaultClickListener(ShippingAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.addressId = adapter.addresses.get(position).getAddressId();
        adapter.defaultListener.onDefaultSet(adapter.addressId);
    }
}
