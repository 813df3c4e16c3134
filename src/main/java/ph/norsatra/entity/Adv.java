/*
 * Carries one advertisement's data as String fields, each set and read through a plain setter and
 * getter with no validation or conversion. Unlike the Serializable entities beside it, it does not
 * implement Serializable, so it cannot go through Java serialization as is.
 */
package ph.norsatra.entity;

public class Adv
{
    private String activityName;
	private String advertisementDetail;
	private String advertisementName;
	private String categoryId;
	private String categoryName;
	private String categoryPath;
	/**
	 * endPublishTime and startPublishTime are kept as text. Comparing them as strings orders them
	 * by characters, not by time, unless the text has a fixed sortable form, so parse them before
	 * comparing.
	 */
	private String endPublishTime;
	/**
	 * linkType is stored as received and its values are not checked here; url, redirectUrl,
	 * productId and categoryId are set independently of it.
	 */
	private String linkType;
	private String productId;
	private String redirectUrl;
	private String startPublishTime;
	private String url;
	
	public String getActivityName() {
		return activityName;
	}
	public String getAdvertisementDetail() {
		return advertisementDetail;
	}
	public String getAdvertisementName() {
		return advertisementName;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getCategoryPath() {
		return categoryPath;
	}
	public String getEndPublishTime() {
		return endPublishTime;
	}
	public String getLinkType() {
		return linkType;
	}
	public String getProductId() {
		return productId;
	}
	public String getRedirectUrl() {
		return redirectUrl;
	}
	public String getStartPublishTime() {
		return startPublishTime;
	}
	public String getUrl() {
		return url;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public void setAdvertisementDetail(String advertisementDetail) {
		this.advertisementDetail = advertisementDetail;
	}
	public void setAdvertisementName(String advertisementName) {
		this.advertisementName = advertisementName;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setCategoryPath(String categoryPath) {
		this.categoryPath = categoryPath;
	}
	public void setEndPublishTime(String endPublishTime) {
		this.endPublishTime = endPublishTime;
	}
	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	public void setStartPublishTime(String startPublishTime) {
		this.startPublishTime = startPublishTime;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
