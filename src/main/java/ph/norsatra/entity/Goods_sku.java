/*
 * Serializable cart line for one product SKU, holding the cart id, sku id, display data, price,
 * count and weight as strings. Its methods only get and set those fields.
 */
package ph.norsatra.entity;

import java.io.Serializable;

public class Goods_sku implements Serializable  {
		/**
		 * Fixed serialization version; changing it stops previously serialized Goods_sku objects
		 * from loading.
		 */
		private static final long serialVersionUID = 1L;
	    private String cartId;
	    private String productSkuId;
	    private String productImg;
	    private String productName;
	    private String productPrice;
	    /**
	     * Count, price and weight are strings, so a line total needs parsing first: a count of "2"
	     * and a price of "9.50" give 19.00.
	     */
	    private String productCount;
	    private String productProperties;
	    private String weight;
		public String getCartId() {
			return cartId;
		}
		public String getProductCount() {
			return productCount;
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
		public String getProductSkuId() {
			return productSkuId;
		}
		public String getWeight() {
			return weight;
		}
		public void setCartId(String cartId) {
			this.cartId = cartId;
		}
		public void setProductCount(String productCount) {
			this.productCount = productCount;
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
		public void setProductSkuId(String productSkuId) {
			this.productSkuId = productSkuId;
		}
		public void setWeight(String weight) {
			this.weight = weight;
		}
}
