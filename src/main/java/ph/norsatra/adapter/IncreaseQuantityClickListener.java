/*
 * Reports the product's quantity plus one to the adapter's quantityListener when the plus button
 * is clicked. No upper limit is applied here, and the product is unchanged until
 * setProductQuantity is called. Example: quantity 4 reports 5.
 */
package ph.norsatra.adapter;

import android.view.View;

import ph.norsatra.entity.CartProducts;

class IncreaseQuantityClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final CartProducts products;
    final int groupPosition;
    final int childPosition;
    IncreaseQuantityClickListener(CartExpandableAdapter adapter, CartProducts products, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.products = products;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        int quantity = products.getQuantity();
        quantity = quantity + 1;

        adapter.quantityListener.onRangeSelected(groupPosition, childPosition, quantity);
    }
}
