/*
 * Opens the goods search list for the brand tapped in the home brand list, passing that brand
 * object as a serializable extra under "brand".
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import ph.norsatra.R;
import ph.norsatra.activity.SearchGoodsListActivity;
import ph.norsatra.manager.AppConfig;

class BrandItemClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment fragment;

	BrandItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(fragment.getActivity(), SearchGoodsListActivity.class);
		// The search-model flag is set just before startActivity and cleared right after, so it is
		// true only during that call; the tap position indexes brand_list directly.
		AppConfig.setSearchModel(true);
		Bundle bundle = new Bundle();
		bundle.putSerializable("brand", (Serializable) fragment.homeData.getBrand_list().get(position));
		intent.putExtras(bundle);
		fragment.getActivity().startActivity(intent);
		AppConfig.setSearchModel(false);
		fragment.getActivity().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);

	}

}
