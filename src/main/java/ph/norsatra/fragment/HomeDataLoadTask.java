/*
 * Fetches the home index without parameters and builds the home screen from the reply. This
 * includes the ad pager, a rotating three-item "Top Selling" strip, the category menu with a blank
 * first entry, one inset ad, three six-item grids taken from product groups 1 to 3, the brand
 * list, and a popup ad shown once per image. Listeners and the carousel timer read the lists this
 * task stores on the fragment. Any empty, failed or unparsable reply hides the content and shows
 * the empty view.
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.adapter.BrandAdapter;
import ph.norsatra.adapter.CategoryAdapter;
import ph.norsatra.adapter.GoodsAdapter;
import ph.norsatra.adapter.GoodsGridAdapter;
import ph.norsatra.adapter.ViewPageAdapter;
import ph.norsatra.entity.Adv;
import ph.norsatra.entity.Category;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.HomeData;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.StringUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.AdDialogBuilder;

class HomeDataLoadTask extends AsyncTask<String, Void, String> {

	/**
	 * Holds the last raw response; it is also what doInBackground returns.
	 */
	private String response;

	final HomeFragment fragment;

	HomeDataLoadTask(HomeFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	protected String doInBackground(String... params) {

		return requestHomeData(params);

	}

	protected String requestHomeData(String... params) {

		String urls = ph.norsatra.utils.AppConfig.indexUrl;

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		response = Utils.AsyncHttps(fragment.getActivity(), urls, pairs);

		return response;

	}

	@Override
	protected void onPostExecute(String response) {

		showHomeData(response);

	}

	protected void showHomeData(String response) {

		super.onPostExecute(response);
		CommonUtils.setAnimationPlaying(fragment.progressView, false);
		Gson gson = new Gson();
		// Both ad lists are reset before parsing, so the carousel timer, which checks the size,
		// stops sliding until new ads are added.
		fragment.advList = new ArrayList<Adv>();
		fragment.bannerList = new ArrayList<Adv>();

		try {

			// An empty response already fails here with a JSONException, which the catch handles
			// with the same empty-view result as the branch below.
			JSONObject jsonObj = new JSONObject(response);

			if (StringUtils.isEmpty(response)) {

				fragment.contentLayout.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);

			} else {

				String code = jsonObj.getString("code");
				if (code.equals("1")) {

					fragment.homeData = new HomeData();
					JSONObject respObj = new JSONObject(response);
					// The body is mapped onto HomeData with Gson, replacing the blank instance
					// created just above.
					fragment.homeData = gson.fromJson(respObj.getString("body"),
							HomeData.class);

					for (int i = 0; i < fragment.homeData.getAd_list().size(); i++) {
						fragment.advList.add(fragment.homeData.getAd_list().get(i));
					}

					fragment.goodsGroups = new ArrayList<>();

					for (int i = 0; i < fragment.homeData.getProduct_list().size(); i++) {

						// Each product group is also appended to the fragment's productList, which
						// this method does not clear.
						fragment.productList.add(fragment.homeData.getProduct_list().get(i));

						Goods goods = new Goods();
						goods.setDefaultName(fragment.homeData.getProduct_list().get(i)
								.getDefaultName());

						// Groups whose name is not "Top Selling" (any case) are copied into
						// thirdGoods, which is recreated per group, so only the last such group
						// remains.
						if (!fragment.homeData.getProduct_list().get(i).getDefaultName()
								.equalsIgnoreCase("Top Selling")) {

							fragment.thirdGoods = new ArrayList<Goods>();

							for (int j = 0; j < fragment.homeData.getProduct_list()
									.get(i).getList().size(); j++) {

								fragment.thirdGoods.add(fragment.homeData.getProduct_list()
										.get(i).getList().get(j));

							}

						} else {

							// 判断是否可以被3整除，保证数据的滚动
							if (fragment.homeData.getProduct_list().get(i).getList()
									.size() > 3) {

								int size = fragment.homeData.getProduct_list().get(i)
										.getList().size();

								int i1 = 1;

								// i1 is the smallest repeat count that makes the total a multiple
								// of 3. For size 4, 4 and 8 fail and 12 passes, so i1 is 3; size 6
								// gives 1, size 5 gives 3, which is 15 items.
								while ((size * i1) % 3 != 0) {
									i1++;
								}

								fragment.secondGoods = new ArrayList<Goods>();

								// 将超过3的数量，进行输出，并且形成滚动的自由数据
								for (int j = 0; j < i1; j++) {

									for (int k = 0; k < size; k++) {

										fragment.secondGoods
												.add(fragment.homeData.getProduct_list()
														.get(i).getList().get(k));
									}

								}

								fragment.goodsList = new ArrayList<Goods>();
								// Shows the three items starting at scrollPosition and advances it
								// by 3; TopSellingPageClickListener continues from there.
								for (int m = fragment.scrollPosition; m < fragment.scrollPosition + 3; m++) {

									fragment.goodsList.add(fragment.secondGoods.get(m));

								}

								fragment.scrollPosition = fragment.scrollPosition + 3;

								// The title comes from product group 0, not necessarily the group
								// that matched "Top Selling".
								fragment.topProductType.setText(fragment.homeData
										.getProduct_list().get(0)
										.getDefaultName());
								fragment.homeData.getProduct_list().get(0)
										.getList();
								fragment.adapter = new GoodsAdapter(fragment.getActivity(),
										fragment.goodsList);
								fragment.topSellingGrid.setAdapter(fragment.adapter);

							} else {

								// Groups of three or fewer items hide the whole Top Selling
								// section, and secondGoods is not built.
								fragment.topSellingSection.setVisibility(View.GONE);

							}

						}

					}

					String imageUrl = fragment.homeData.getAppHomeAd().getImageUrl();
					String redirectUrl = fragment.homeData.getAppHomeAd()
							.getRedirectUrl();
					AdDialogBuilder builder = new AdDialogBuilder(
							fragment.getActivity());
					// The popup is shown only when the image URL is non-empty and differs from the
					// one stored last time; storing it afterwards limits each image to one
					// showing.
					if (!StringUtils.isEmpty(imageUrl)
							&& !imageUrl.equals(AppConfig.getShowBannerAdv())) {

						builder.setImageUrl(imageUrl);
						builder.setPositiveButton("", new AdDialogCloseListener(this));
						builder.setNegativeButton("Cancel", new AdDialogCancelListener(this));
						builder.setCancelListener(new LinkClickListener(this, redirectUrl));
						builder.create().show();
						AppConfig.setShowBannerAdv(imageUrl);

					}

					// 在分类列表首位插入一个空分类
					fragment.homeData.getProduct_category_list().add(0, new Category());

					// The list given to the adapter already starts with the blank category
					// inserted above, so menu positions are one ahead of the server list.
					CategoryAdapter menuListAdapter = new CategoryAdapter(
							fragment.getActivity(), fragment.homeData.getProduct_category_list(),
							fragment.categoryIcons);
					fragment.menuList.setAdapter(menuListAdapter);

					// bannerList now refers to the inset ad list, and only its first entry's image
					// is loaded.
					fragment.bannerList = fragment.homeData.getInset_ad_list();
					if (fragment.bannerList.size() != 0) {

						Utils.loadimg(fragment.homeData.getInset_ad_list().get(0)
								.getUrl(), fragment.insetAdView);

					} else {

						fragment.insetAdView.setVisibility(View.GONE);

					}

					fragment.fourGoods = new ArrayList<Goods>();

					// This and the next grids assume at least four product groups; fewer raise
					// IndexOutOfBoundsException, which the JSONException handler does not catch.
					// Only the first six items of a group are shown.
					if (fragment.homeData.getProduct_list().get(1).getList().size() >= 6) {

						for (int i = 0; i < 6; i++) {

							fragment.fourGoods.add(fragment.homeData.getProduct_list().get(1)
									.getList().get(i));

						}

						fragment.secondProductType.setText(fragment.homeData.getProduct_list()
								.get(1).getDefaultName());

						GoodsGridAdapter fourGoodsAdapter = new GoodsGridAdapter(
								fragment.getActivity(), fragment.fourGoods);
						fragment.secondGrid.setAdapter(fourGoodsAdapter);

					} else {

						fragment.secondSection.setVisibility(View.GONE);

					}
					BrandAdapter brandAdapter = new BrandAdapter(
							fragment.getActivity(), fragment.homeData.getBrand_list());
					fragment.brandList.setAdapter(brandAdapter);

					if (fragment.homeData.getProduct_list().get(2).getList().size() >= 6) {

						fragment.topSellingGoods = new ArrayList<Goods>();

						for (int i = 0; i < 6; i++) {

							fragment.topSellingGoods.add(fragment.homeData.getProduct_list()
									.get(2).getList().get(i));

						}

						fragment.thirdProductType.setText(fragment.homeData.getProduct_list()
								.get(2).getDefaultName());

						GoodsGridAdapter topSellingAdapter = new GoodsGridAdapter(
								fragment.getActivity(), fragment.topSellingGoods);
						fragment.thirdGrid.setAdapter(topSellingAdapter);

					} else {

						fragment.thirdSection.setVisibility(View.GONE);

					}

					fragment.bannerGoods = new ArrayList<Goods>();
					if (fragment.homeData.getProduct_list().get(3).getList().size() >= 6) {

						for (int i = 0; i < 6; i++) {

							fragment.bannerGoods.add(fragment.homeData.getProduct_list().get(3)
									.getList().get(i));

						}
						fragment.fourTypeView.setText(fragment.homeData.getProduct_list()
								.get(3).getDefaultName());

						GoodsGridAdapter bannerGoodsAdapter = new GoodsGridAdapter(
								fragment.getActivity(), fragment.bannerGoods);
						fragment.fourGrid.setAdapter(bannerGoodsAdapter);

					} else {

						fragment.fourSection.setVisibility(View.GONE);

					}

					// An ArrayList's toString is never empty (at least "[]"), so the size check
					// decides this branch.
					if (StringUtils.isNotEmpty(fragment.advList.toString())
							&& fragment.advList.size() != 0) {

						fragment.homePager.setAdapter(new ViewPageAdapter(
								fragment.getActivity(), fragment.advList, fragment.imageLoader));
						// 加入圆点标示
						fragment.dotViews = new ImageView[fragment.advList.size()];
						fragment.createDots();
						fragment.homePager
								.setOnPageChangeListener(fragment.new MyPageChangeListener());

						fragment.adView.setVisibility(View.VISIBLE);

					} else {

						fragment.homePager.setVisibility(View.GONE);
						fragment.adView.setVisibility(View.GONE);
						fragment.emptyView.setVisibility(View.VISIBLE);

					}

					// Every code-1 path ends by showing the content and hiding the empty view,
					// including after the no-ads branch above.
					fragment.contentLayout.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);

				} else if (jsonObj.getString("body").equals("")) {

					// For codes other than 1, the message and empty view are shown only when body
					// is an empty string; other bodies leave the views untouched, and a missing
					// body throws into the catch.
					ToastUtils.showToastLong(jsonObj.getString("msg"));

					fragment.contentLayout.setVisibility(View.GONE);
					fragment.emptyView.setVisibility(View.VISIBLE);
				}
			}

		} catch (JSONException e) {

			e.printStackTrace();
			fragment.contentLayout.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);

		}

	}

}
