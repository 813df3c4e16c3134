/*
 * When checkout is clicked, collects every checked cart item into a JSON array string and starts a
 * CheckoutTask with it. If nothing is checked, it shows a toast instead. Items are read from
 * fragment.childData, one list for each entry of fragment.parentData.
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.entity.CartProducts;
import ph.norsatra.utils.ToastUtils;

class CheckoutClickListener implements View.OnClickListener {

	CheckoutClickListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		try {
			JSONObject object;
			List<JSONObject> jsonList = new ArrayList<>();
			List<Map<String, Object>> childDataItem;
			// The loop runs over the size of parentData, so childData must hold at least as many
			// group lists.
			for (int i = 0; i < fragment.parentData.size(); i++) {
				childDataItem = fragment.childData.get(i);
				for (int j = 0; j < childDataItem.size(); j++) {
					// Each item's CartProducts object is stored under the "childName" key.
					if (((CartProducts) childDataItem.get(j).get("childName")).isChecked()) {
						object = new JSONObject();
						object.put("productId", ((CartProducts) childDataItem.get(j).get("childName"))
								.getProductId());
						object.put("productSkuId", ((CartProducts) childDataItem.get(j).get("childName"))
								.getProductSkuId());
						object.put("quantity", ((CartProducts) childDataItem.get(j).get("childName"))
								.getQuantity());
						jsonList.add(object);
					}
				}
			}
			if (jsonList.size() != 0) {
				// List.toString puts the objects inside brackets and joins them with ", ". Two
				// items give "[{...}, {...}]", and each object holds productId, productSkuId and
				// quantity.
				String skuId = jsonList.toString();
				new CheckoutTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, skuId);
			}
			else{
				ToastUtils.showToastLong(fragment.getActivity().getResources().getString(R.string.no_items_checkout));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final CartFragment fragment;
}
