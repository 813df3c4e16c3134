/*
 * Fetches the user's cart and rebuilds the two parallel lists that back the cart's expandable
 * list. parentData holds one map per group under "parentName", and childData holds, at the same
 * index, that group's product maps under "childName". The reply's cartId is saved in
 * fragment.label, which the checkout and delete tasks send back as cartId. Products the server
 * returns under failProducts become one extra last group. Both retry dialog buttons in checkout
 * start this task to reload the cart.
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import ph.norsatra.entity.CartProducts;
import ph.norsatra.entity.PartnerCarts;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.utils.CommonUtils;

class LoadCartTask extends AsyncTask<String, Integer, String> {
	final CartFragment fragment;

	LoadCartTask(CartFragment fragment) {
		this.fragment = fragment;
	}

	protected String requestCart(String... params) {
		String shoppingCartUrl = AppConfig.getInstance().shoppingCartUrl;
		List<NameValuePair> mList = new ArrayList<NameValuePair>();
		mList.add(new BasicNameValuePair("userId", ph.norsatra.manager.AppConfig.getUserId()));
		String result = Utils.AsyncHttps(fragment.getActivity(), shoppingCartUrl, mList);

		return result;
	}

	protected void handleCartResult(String result) {
		super.onPostExecute(result);
		// Both lists are cleared before parsing, so a failed or non-success reply leaves the cart
		// empty instead of showing stale rows.
		fragment.parentData.clear();
		fragment.childData.clear();
		// cartList is replaced with a new empty list and is not filled in this method.
		fragment.cartList = new ArrayList<>();
		try {

			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getString("code").equals("1")) {
				String jsonString = new JSONObject(result).getString("body");
				// An empty body string skips parsing and shows only the no-data layout.
				if (!jsonString.equals("")) {
					fragment.label = new JSONObject(result).getJSONObject("body").getString("cartId");

					JSONArray partnerCartQtyArray = new JSONObject(jsonString)
							.getJSONArray("partnerCarts");

					Gson gson = new Gson();

					// 正确数据
					for (int i = 0; i < partnerCartQtyArray.length(); i++) {
						PartnerCarts mPartnerCarts = new PartnerCarts();
						// Each partner cart is converted with Gson, and its product list is copied
						// row by row, keeping child index j equal to the product's position in
						// that cart.
						mPartnerCarts = gson.fromJson(partnerCartQtyArray.get(i).toString(),
								PartnerCarts.class);
						Map<String, Object> groupData = new HashMap<String, Object>();
						groupData.put("parentName", mPartnerCarts);
						fragment.parentData.add(groupData);
						List<Map<String, Object>> childDataItem = new ArrayList<Map<String, Object>>();
						for (int j = 0; j < mPartnerCarts.getCartProducts()
								.size(); j++) {
							Map<String, Object> childData = new HashMap<String, Object>();
							CartProducts mCartProducts = new CartProducts();
							mCartProducts = (CartProducts) mPartnerCarts
									.getCartProducts().get(j);
							childData.put("childName", mCartProducts);
							childDataItem.add(childData);
						}
						// Appending the group to parentData and its children to childData in the
						// same pass keeps index i matched in both lists.
						fragment.childData.add(childDataItem);
					}

					// 失败数据
					JSONArray partnerCartFailArray = new JSONObject(jsonString)
							.getJSONArray("failProducts");

					List<Map<String, Object>> childFailDataItem = new ArrayList<Map<String, Object>>();
					// For example, two partner carts with 3 and 1 products plus 2 failed products
					// give parentData size 3 and childData sizes [3, 1, 2].
					if (partnerCartFailArray.length() != 0) {
						for (int k = 0; k < partnerCartFailArray.length(); k++) {
							Map<String, Object> childData = new HashMap<String, Object>();
							CartProducts mCartFailProducts = new CartProducts();
							mCartFailProducts = gson.fromJson(partnerCartFailArray.get(k).toString(),
									CartProducts.class);
							childData.put("childName", mCartFailProducts);
							childFailDataItem.add(childData);
						}
						fragment.childData.add(childFailDataItem);

						PartnerCarts failPartnerCart = new PartnerCarts();
						// The failure group is built locally with an empty partner id and the
						// fixed name "Failure products".
						failPartnerCart.setPartnerId("");
						failPartnerCart.setPartnerName("Failure products");
						Map<String, Object> groupFailData = new HashMap<String, Object>();
						groupFailData.put("parentName", failPartnerCart);
						fragment.parentData.add(groupFailData);
					}

					// Every group, including the failure group, is expanded.
					for (int i = 0; i < fragment.parentData.size(); i++) {
						fragment.expandableListView.expandGroup(i);
					}
					fragment.updateTotalCount();

					// No groups means neither partner carts nor failed products came back, so the
					// no-data layout replaces the list and footer.
					if (fragment.parentData.size() == 0) {
						fragment.noDataLayout.setVisibility(View.VISIBLE);
						fragment.expandableListView.setVisibility(View.GONE);
						fragment.footerLayout.setVisibility(View.GONE);
					} else {
						fragment.noDataLayout.setVisibility(View.GONE);
						fragment.expandableListView.setVisibility(View.VISIBLE);
						fragment.footerLayout.setVisibility(View.VISIBLE);
					}

				} else {
					fragment.expandableListView.setVisibility(View.GONE);
					fragment.footerLayout.setVisibility(View.GONE);
					fragment.noDataLayout.setVisibility(View.VISIBLE);
				}

			} else {
				ToastUtils.showToastLong(jsonObject.getString("msg"));
			}

			// Runs for any code. If parsing throws, the catch block stops the animation and
			// notifies the adapter of the cleared lists.
			fragment.updateTotalCount();
			CommonUtils.setAnimationPlaying(fragment.progressBar, false);
			fragment.cartAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.setAnimationPlaying(fragment.progressBar, false);
			fragment.cartAdapter.notifyDataSetChanged();
		}
	}

    @Override
    protected String doInBackground(String... params) {
        return requestCart(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleCartResult(result);
    }
    
    @Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.setAnimationPlaying(fragment.progressBar, true);
	}

}
