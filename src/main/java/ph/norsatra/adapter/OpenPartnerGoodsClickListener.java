/*
 * Opens PartnerGoodsListActivity for a group's partner when the header title is clicked, through
 * the adapter's context. It passes the partner's id and name and an empty productCategoryId as
 * extras. The receiving activity reads these under the same keys.
 */
package ph.norsatra.adapter;

import android.content.Intent;
import android.view.View;

import ph.norsatra.activity.PartnerGoodsListActivity;
import ph.norsatra.entity.PartnerCarts;

class OpenPartnerGoodsClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final PartnerCarts partnerCarts;
    OpenPartnerGoodsClickListener(CartExpandableAdapter adapter, PartnerCarts partnerCarts) {
        this.adapter = adapter;
        this.partnerCarts = partnerCarts;
    }

    @Override
    public void onClick(View view) {
        Intent partnerIntent = new Intent(adapter.context,
                PartnerGoodsListActivity.class);
        partnerIntent.putExtra("partnerId",
                partnerCarts.getPartnerId());
        partnerIntent.putExtra("productCategoryId", "");
        partnerIntent.putExtra("partnerName",
                partnerCarts.getPartnerName());
        adapter.context.startActivity(partnerIntent);
    }
}
