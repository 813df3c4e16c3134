/*
 * Opens the product details screen for a tapped row of the fragment's goods list. The product id
 * of the row at the tapped position is stored through a static setter on the manager config rather
 * than placed in the Intent. Then the details activity starts with the same slide-in-from-right
 * transition the other screens use.
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;
import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.manager.AppConfig;

class FancyItemClickListener implements AdapterView.OnItemClickListener{
    final FancyFragment fancyFragment;
    FancyItemClickListener(FancyFragment fragment) {
        fancyFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fancyFragment.goodsList.get(position).getProductId();
        AppConfig.setProductId(fancyFragment.goodsList.get(position).getProductId());

        Intent intent = new Intent();
        intent.setClass(fancyFragment.getActivity(), GoodsDetailsActivity.class);
        fancyFragment.startActivity(intent);
        fancyFragment.getActivity().overridePendingTransition(
                R.anim.in_from_right, R.anim.out_to_left);
    }
}
