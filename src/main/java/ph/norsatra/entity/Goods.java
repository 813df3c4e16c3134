/*
 * Serializable product record that Gson fills from each productList entry in DataLoader, matching
 * JSON keys to field names. It holds only data: every method reads or writes one field, and
 * getName and setName act as aliases for productName. Prices, counts and times are kept as
 * strings, so callers must parse them before doing arithmetic or comparisons.
 */
package ph.norsatra.entity;

import java.io.Serializable;

public class Goods implements Serializable  {
		/**
		 * Java serialization compares this value when reading a stored Goods, so changing it makes
		 * earlier serialized objects fail to load.
		 */
		private static final long serialVersionUID = 1L;
	    private String favoriteId;
	    private String productImg;
	    private String productId;
	    private String brandId;
	    private String productName;
	    private String productUrl;
	    private String categoryId;
	    private String productType;
	    private String productPrice;
	    private String productCount;
	    /**
	     * By default Gson matches names exactly, so this field and Quantity only receive JSON keys
	     * spelled with the capital letter.
	     */
	    private String ColorSize;
	    /**
	     * startPublistTime and startPublishTime are separate fields fed by separate keys, and
	     * setting one leaves the other unchanged.
	     */
	    private String startPublistTime;
	    private String endPublishTime;
	    private String price;
	    private String productProperties;
	    
	    /**
	     * imageUrl and productImg are independent fields, and each getter returns only its own
	     * value.
	     */
	    private String imageUrl;
	    private String defaultName;
	    private String defaultProductSkuId;
	    private String listPrice;
	    private String productCode;
	    
	    private String brandName;
	    private String categoryName;
	    private String partnerLogo;
	    private String partnerName;
	    
	    private String startPublishTime;
	    private String offPublishTime;
	    /**
	     * Primitive fields keep 0 when their key is missing from the JSON, while absent String
	     * fields stay null.
	     */
	    private int orderCount;
	    private int reviewCount;
	    private String Quantity;
	    private float score;
	    private String store;
		/**
		 * Static accessor that returns the constant 1 used as the serialization version.
		 */
		public static long getSerialversionuid() {
			return serialVersionUID;
		}
		public String getBrandId() {
			return brandId;
		}
		public String getBrandName() {
			return brandName;
		}
		public String getCategoryId() {
			return categoryId;
		}
		public String getCategoryName() {
			return categoryName;
		}
		public String getColorSize() {
			return ColorSize;
		}
		public String getDefaultName() {
			return defaultName;
		}
		public String getDefaultProductSkuId() {
			return defaultProductSkuId;
		}
		public String getEndPublishTime() {
			return endPublishTime;
		}
		public String getFavoriteId() {
			return favoriteId;
		}
		public String getImageUrl() {
			return imageUrl;
		}
		public String getListPrice() {
			return listPrice;
		}
		/**
		 * Reads productName, the same field that getProductName reads, so setName and
		 * setProductName overwrite each other.
		 */
		public String getName() {
			return productName;
		}
		public String getOffPublishTime() {
			return offPublishTime;
		}
		public int getOrderCount() {
			return orderCount;
		}
		public String getPartnerLogo() {
			return partnerLogo;
		}
		public String getPartnerName() {
			return partnerName;
		}
		public String getPrice() {
			return price;
		}
		public String getProductCode() {
			return productCode;
		}
		public String getProductCount() {
			return productCount;
		}
		public String getProductId() {
			return productId;
		}
		public String getProductImg() {
			return productImg;
		}
		public String getProductName() {
			return productName;
		}
		public String getProductPrice() {
			return productPrice;
		}
		public String getProductProperties() {
			return productProperties;
		}
		public String getProductType() {
			return productType;
		}
		public String getProductUrl() {
			return productUrl;
		}
		public String getQuantity() {
			return Quantity;
		}
		public int getReviewCount() {
			return reviewCount;
		}
		public float getScore() {
			return score;
		}
		public String getStartPublishTime() {
			return startPublishTime;
		}
		/**
		 * Returns the startPublistTime field, not startPublishTime, so the two similar getters can
		 * return different values.
		 */
		public String getStartPublistTime() {
			return startPublistTime;
		}
		public String getStore() {
			return store;
		}
		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}
		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}
		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}
		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}
		/**
		 * Writes the capitalised field directly. The parameter name differs only in case, so no
		 * this prefix is needed.
		 */
		public void setColorSize(String colorSize) {
			ColorSize = colorSize;
		}
		public void setDefaultName(String defaultName) {
			this.defaultName = defaultName;
		}
		public void setDefaultProductSkuId(String defaultProductSkuId) {
			this.defaultProductSkuId = defaultProductSkuId;
		}
		public void setEndPublishTime(String endPublishTime) {
			this.endPublishTime = endPublishTime;
		}
		public void setFavoriteId(String favoriteId) {
			this.favoriteId = favoriteId;
		}
		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
		public void setListPrice(String listPrice) {
			this.listPrice = listPrice;
		}
		public void setName(String name) {
			this.productName = name;
		}
		public void setOffPublishTime(String offPublishTime) {
			this.offPublishTime = offPublishTime;
		}
		public void setOrderCount(int orderCount) {
			this.orderCount = orderCount;
		}
		public void setPartnerLogo(String partnerLogo) {
			this.partnerLogo = partnerLogo;
		}
		public void setPartnerName(String partnerName) {
			this.partnerName = partnerName;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setProductCode(String productCode) {
			this.productCode = productCode;
		}
		public void setProductCount(String productCount) {
			this.productCount = productCount;
		}
		public void setProductId(String productId) {
			this.productId = productId;
		}
		public void setProductImg(String productImg) {
			this.productImg = productImg;
		}
		public void setProductName(String productName) {
			this.productName = productName;
		}
		public void setProductPrice(String productPrice) {
			this.productPrice = productPrice;
		}
		public void setProductProperties(String productProperties) {
			this.productProperties = productProperties;
		}
		public void setProductType(String productType) {
			this.productType = productType;
		}
		public void setProductUrl(String productUrl) {
			this.productUrl = productUrl;
		}
		public void setQuantity(String quantity) {
			Quantity = quantity;
		}
		public void setReviewCount(int reviewCount) {
			this.reviewCount = reviewCount;
		}
		public void setScore(float score) {
			this.score = score;
		}
		public void setStartPublishTime(String startPublishTime) {
			this.startPublishTime = startPublishTime;
		}
		public void setStartPublistTime(String startPublistTime) {
			this.startPublistTime = startPublistTime;
		}
		public void setStore(String store) {
			this.store = store;
		}
}
