/*
 * Flips one product's checked state when its row check box is clicked. It then sets the group flag
 * to whether all the group's products are now checked, redraws, reports the cart-wide all-checked
 * state and recomputes totals.
 */
package ph.norsatra.adapter;

import android.view.View;

import ph.norsatra.entity.CartProducts;
import ph.norsatra.entity.PartnerCarts;

class ChildCheckClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final CartProducts products;
    final int position;
    ChildCheckClickListener(CartExpandableAdapter adapter, CartProducts products, int position) {
        this.adapter = adapter;
        this.products = products;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final boolean isChecked = products.isChecked();
        products.setChecked(!isChecked);
        // position is the row's group position, so only that group's products are examined.
        boolean allChecked = adapter.isGroupChecked(position);
        ((PartnerCarts) adapter.groups.get(position).get("parentName")).setChecked(allChecked);

        adapter.notifyDataSetChanged();
        adapter.allCheckedListener.onSelectChanged(adapter.isAllChecked());
        adapter.updateTotals();
    }
}
