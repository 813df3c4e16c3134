/*
 * Product detail record holding one product's identity, price, description and option values, plus
 * a list of productSku entries that each carry their own price, stock and sku id. Every method
 * only reads or writes a field, and the nested productSku class works the same way. If it is
 * filled by Gson as Goods is, keys must match field names exactly, and productSkus is built
 * element by element because its declared type names the element class. Unlike Goods, it does not
 * implement Serializable.
 */
package ph.norsatra.entity;

import java.util.List;

 public class GoodsDetail {
	private String listPrice;
	private String skuOptionId;
	private String price;
	private String serialNo;
	private String productSkuCode;
	private String optionName;
	private String productName;
	private String productId;
	private String skuOptionValueId;
	private String productSkuId;
	private String metaDescription;
	private String serialImage;
	private String optionValues;
	/**
	 * Size and colour each have a value field and a separate name field, and all four are set and
	 * read independently.
	 */
	private String skuSizeOptionValueName;
	/**
	 * Stock is a String, so callers must parse it before comparing it with a quantity.
	 */
	private String stock;
	private String skuOptionValueInfo;
	private String skuOptionValueName;
	private String skuOptionValueType;
	private String defproductSkuImg;
	private String skuColorOptionValueName;
	private String skuSizeOptionValue;
	 /**
	  * This field is public as well as exposed through getProductSkus, so callers may replace or
	  * edit the list directly. It stays null until something sets it.
	  */
	 public List<productSku> productSkus;
	private String skuOptionValue;
	private String skuColorOptionValue;
	public String getDefproductSkuImg() {
		return defproductSkuImg;
	}
	public String getListPrice() {
		return listPrice;
	}
	public String getMetaDescription() {
		return metaDescription;
	}
	public String getOptionName() {
		return optionName;
	}
	public String getOptionValues() {
		return optionValues;
	}
	public String getPrice() {
		return price;
	}
	public String getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	public String getProductSkuCode() {
		return productSkuCode;
	}
	public String getProductSkuId() {
		return productSkuId;
	}
	/**
	 * Returns the stored list itself, so changes made through the returned reference are seen by
	 * every later reader.
	 */
	public List<productSku> getProductSkus() {
		return productSkus;
	}
	public String getSerialImage() {
		return serialImage;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public String getSkuColorOptionValue() {
		return skuColorOptionValue;
	}
	public String getSkuColorOptionValueName() {
		return skuColorOptionValueName;
	}
	public String getSkuOptionId() {
		return skuOptionId;
	}
	public String getSkuOptionValue() {
		return skuOptionValue;
	}
	public String getSkuOptionValueId() {
		return skuOptionValueId;
	}
	public String getSkuOptionValueInfo() {
		return skuOptionValueInfo;
	}
	public String getSkuOptionValueName() {
		return skuOptionValueName;
	}
	public String getSkuOptionValueType() {
		return skuOptionValueType;
	}
	public String getSkuSizeOptionValue() {
		return skuSizeOptionValue;
	}
	
	public String getSkuSizeOptionValueName() {
		return skuSizeOptionValueName;
	}
	
	public String getStock() {
		return stock;
	}
	
	public void setDefproductSkuImg(String defproductSkuImg) {
		this.defproductSkuImg = defproductSkuImg;
	}
	
	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}
	
	public void setMetaDescription(String metaDescription) {
		this.metaDescription = metaDescription;
	}
	
	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}
	
	public void setOptionValues(String optionValues) {
		this.optionValues = optionValues;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public void setProductSkuCode(String productSkuCode) {
		this.productSkuCode = productSkuCode;
	}
	
	public void setProductSkuId(String productSkuId) {
		this.productSkuId = productSkuId;
	}
	/**
	 * Stores the given list reference, so passing null clears it.
	 */
	public void setProductSkus(List<productSku> productSkus) {
		this.productSkus = productSkus;
	}
	public void setSerialImage(String serialImage) {
		this.serialImage = serialImage;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public void setSkuColorOptionValue(String skuColorOptionValue) {
		this.skuColorOptionValue = skuColorOptionValue;
	}
	public void setSkuColorOptionValueName(String skuColorOptionValueName) {
		this.skuColorOptionValueName = skuColorOptionValueName;
	}
	public void setSkuOptionId(String skuOptionId) {
		this.skuOptionId = skuOptionId;
	}
	public void setSkuOptionValue(String skuOptionValue) {
		this.skuOptionValue = skuOptionValue;
	}
	public void setSkuOptionValueId(String skuOptionValueId) {
		this.skuOptionValueId = skuOptionValueId;
	}
	public void setSkuOptionValueInfo(String skuOptionValueInfo) {
		this.skuOptionValueInfo = skuOptionValueInfo;
	}
	public void setSkuOptionValueName(String skuOptionValueName) {
		this.skuOptionValueName = skuOptionValueName;
	}
	public void setSkuOptionValueType(String skuOptionValueType) {
		this.skuOptionValueType = skuOptionValueType;
	}
	public void setSkuSizeOptionValue(String skuSizeOptionValue) {
		this.skuSizeOptionValue = skuSizeOptionValue;
	}
	public void setSkuSizeOptionValueName(String skuSizeOptionValueName) {
		this.skuSizeOptionValueName = skuSizeOptionValueName;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}

	/**
	 * Static, so it can be created without an enclosing GoodsDetail, which Gson needs in order to
	 * build list elements.
	 */
	public static class productSku {
	 private String listPrice;
	 private String price;
	 private String productId;
	 private String productSkuCode;
	 private String productSkuId;
	 private String skuOptionValueInfo;
	 private String stock;
	 /**
	  * virtualQuantity is stored apart from stock, and this class does not derive either one from
	  * the other.
	  */
	 private String virtualQuantity;
	public String getListPrice() {
		return listPrice;
	}
	public String getPrice() {
		return price;
	}
	public String getProductId() {
		return productId;
	}
	public String getProductSkuCode() {
		return productSkuCode;
	}
	public String getProductSkuId() {
		return productSkuId;
	}
	public String getSkuOptionValueInfo() {
		return skuOptionValueInfo;
	}
	public String getStock() {
		return stock;
	}
	public String getVirtualQuantity() {
		return virtualQuantity;
	}
	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setProductSkuCode(String productSkuCode) {
		this.productSkuCode = productSkuCode;
	}
	public void setProductSkuId(String productSkuId) {
		this.productSkuId = productSkuId;
	}
	public void setSkuOptionValueInfo(String skuOptionValueInfo) {
		this.skuOptionValueInfo = skuOptionValueInfo;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public void setVirtualQuantity(String virtualQuantity) {
		this.virtualQuantity = virtualQuantity;
	}
	}
}
