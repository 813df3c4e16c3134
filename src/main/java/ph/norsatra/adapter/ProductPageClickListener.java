/*
 * Opens ImageShower for the ad at the captured index, passing its URL under the imgurl extra and
 * starting the screen from the adapter's context.
 */
package ph.norsatra.adapter;

import android.content.Intent;
import android.view.View;

import ph.norsatra.activity.ImageShower;
import ph.norsatra.entity.Adv;

class ProductPageClickListener implements View.OnClickListener {
    final ProductPageAdapter adapter;
    final int index;

    ProductPageClickListener(ProductPageAdapter adapter, int index)
    {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, ImageShower.class);
        intent.putExtra("imgurl", ((Adv)adapter.ads.get(index)).getUrl());
        adapter.context.startActivity(intent);
    }
}
