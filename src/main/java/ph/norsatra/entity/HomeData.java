package ph.norsatra.entity;

import java.util.List;

/**
 * Body of the home page reply; field names are the JSON keys Gson maps.
 */
public class HomeData
{
	/**
	 * A list or appHomeAd stays null when its key is missing from the reply. ad_list and
	 * inset_ad_list share the Adv type; only the key tells them apart.
	 */
	private List<Adv> ad_list;
	private List<Product> product_list;
	private List<Category> product_category_list;
	private List<Brand> brand_list;
	private List<Adv> inset_ad_list;
	private AppHomeAd appHomeAd;

	/**
	 * Pop-up ad shown once per image.
	 */
	public static class AppHomeAd
	{
		private String imageUrl;
		private String redirectUrl;

		public String getImageUrl() {
			return imageUrl;
		}
		public String getRedirectUrl() {
			return redirectUrl;
		}
	}

	public List<Adv> getAd_list() {
		return ad_list;
	}
	public List<Product> getProduct_list() {
		return product_list;
	}
	public List<Category> getProduct_category_list() {
		return product_category_list;
	}
	public List<Brand> getBrand_list() {
		return brand_list;
	}
	public List<Adv> getInset_ad_list() {
		return inset_ad_list;
	}
	public AppHomeAd getAppHomeAd() {
		return appHomeAd;
	}
}
