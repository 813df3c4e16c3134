package ph.norsatra.adapter;

import android.content.Intent;
import android.view.View;

import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.entity.ShoppingCart;
import ph.norsatra.manager.AppConfig;

/**
 * Opens the product details screen for the cart row captured at bind time.
 */
class ProductClickListener implements View.OnClickListener {

    final ShoppingCartAdapter adapter;
    final int position;

    ProductClickListener(ShoppingCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes every element of the cart list is a ShoppingCart.
        String productId = ((ShoppingCart) adapter.shoppingCart.get(position)).getProductId();
        Intent intent = new Intent(adapter.mContext, GoodsDetailsActivity.class);
        intent.putExtra("productId", productId);
        // The id is passed both as an intent extra and through AppConfig, so the details
        // screen can read either.
        AppConfig.setProductId(productId);
        adapter.mContext.startActivity(intent);
    }
}
