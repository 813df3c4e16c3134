/*
 * Opens GoodsDetailsActivity for a product when its image is clicked. The product's id goes in the
 * "productId" extra and is also stored through AppConfig.setProductId before the activity starts.
 * The product is the one captured when the row was bound.
 */
package ph.norsatra.adapter;

import android.content.Intent;
import android.view.View;

import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.entity.CartProducts;
import ph.norsatra.manager.AppConfig;

class OpenProductDetailsClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final CartProducts products;
    OpenProductDetailsClickListener(CartExpandableAdapter adapter, CartProducts products) {
        this.adapter = adapter;
        this.products = products;
    }

    @Override
    public void onClick(View view) {
        final String productId = products.getProductId();
        Intent goodIntent = new Intent(adapter.context, GoodsDetailsActivity.class);
        goodIntent.putExtra("productId", productId);
        AppConfig.setProductId(productId);
        adapter.context.startActivity(goodIntent);
    }
}
