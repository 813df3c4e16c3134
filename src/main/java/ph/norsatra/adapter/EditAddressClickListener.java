/*
 * Opens EditAddressActivity for one shipping address when its edit label is clicked. The address
 * object goes in the "shippingAddr" extra, so ShippingAddress must be a type an Intent extra
 * accepts.
 */
package ph.norsatra.adapter;

import android.content.Intent;
import android.view.View;

import ph.norsatra.activity.EditAddressActivity;
import ph.norsatra.entity.ShippingAddress;

class EditAddressClickListener implements View.OnClickListener {
    final ShippingAddressAdapter adapter;
    final ShippingAddress address;
    EditAddressClickListener(ShippingAddressAdapter adapter, ShippingAddress address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(final View button) {
        Intent editAddress = new Intent(adapter.context, EditAddressActivity.class);
        editAddress.putExtra("shippingAddr", address);
        adapter.context.startActivity(editAddress);
    }
}
