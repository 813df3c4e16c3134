/*
 * Reports a quantity one lower than the product's current one to the adapter's quantityListener
 * when the minus button is clicked; the product itself is not changed here.
 */
package ph.norsatra.adapter;

import android.view.View;

import ph.norsatra.entity.CartProducts;

class DecreaseQuantityClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final CartProducts products;
    final int groupPosition;
    final int childPosition;
    DecreaseQuantityClickListener(CartExpandableAdapter adapter, CartProducts products, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.products = products;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        int quantity = products.getQuantity();
        // The reported quantity never goes below 1: at 1 the click is ignored, at 3 it reports 2.
        if (quantity > 1){
            quantity = quantity - 1;
            adapter.quantityListener.onRangeSelected(groupPosition, childPosition, quantity);

        }
    }
}
