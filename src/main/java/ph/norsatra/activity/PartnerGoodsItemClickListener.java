/*
 * Opens the detail screen for the tapped product, passing its id both as the "productId" extra and
 * through AppConfig, then plays the forward slide animation.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;
import ph.norsatra.entity.Goods;
import ph.norsatra.manager.AppConfig;

class PartnerGoodsItemClickListener
implements AdapterView.OnItemClickListener {

final PartnerGoodsListActivity activity;

PartnerGoodsItemClickListener(final PartnerGoodsListActivity the) {
  activity = the;
}

@Override
public void onItemClick(
    AdapterView<?> parent,
    View view,
    int position,
    long id) {
  Intent intent = new Intent(activity, GoodsDetailsActivity.class);
  // position indexes goodsList directly, so goodsList must stay in the order the adapter shows.
  String productId = activity.goodsList.get(position).getProductId();
  intent.putExtra("productId", productId);
  AppConfig.setProductId(productId);
  activity.startActivity(intent);
  activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
}
}
