/*
 * Serializable bag of cart data that mixes cart-wide figures (totals, discount, gained points,
 * weights) with the fields of a single cart line (product, SKU, price, count) and a list of SKU
 * entries. Totals and weights are stored as strings, while prices are doubles and the count is an
 * int. The class does no arithmetic, so any consistency between line fields and totals depends on
 * the code that fills it.
 */
package ph.norsatra.entity;

import java.io.Serializable;
import java.util.List;

public class ShoppingCart implements Serializable{

    private String userId;
    private String cartId;
    /**
     * Cart-wide money and point figures are text, so they must be parsed before any calculation
     * and may hold whatever format the source supplied.
     */
    private String totalAmount;
    private String gainedPoint;
    private String discount;
    private String totalAmountWithPromotion;
    private String totalAmountOfNoNeedFee;
    private String totalAmountOfProdutsWithShippingFee;
    private String cartProductId;
    private String productId;
    private String productSkuId;
    private String productImg;
    /**
     * Primitive, so it reads 0.0 rather than null when never set.
     */
    private double productPrice;
    private String productName;
    /**
     * Defaults to 0 when never set; there is no range check, so zero or negative counts are stored
     * as given.
     */
    private int productCount;
    /**
     * Two weights are stored side by side with no link between them; neither is computed from
     * productCount or itemList.
     */
    private String totalWeight;
    private String totalWeightForShippingFee;
    /**
     * Second price kept alongside productPrice; nothing here compares the two or enforces an order
     * between them.
     */
    private double comparePrice;
    private String productProperties;
    /**
     * Java serialization of a cart throws NotSerializableException unless this list and every
     * Goods_sku in it are serializable.
     */
    private List<Goods_sku> itemList;
    /**
     * Defaults to false. It is exposed as isInFavorate/setInFavorate, so bean-style introspection
     * sees the property as inFavorate.
     */
    private boolean isInFavorate;

    public String getCartId() {
        return this.cartId;
    }

    public String getCartProductId() {
        return this.cartProductId;
    }

    public double getComparePrice() {
        return this.comparePrice;
    }

    public String getDiscount() {
        return this.discount;
    }

    public String getGainedPoint() {
        return this.gainedPoint;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until setItemList is called;
     * changes made through either reference are shared.
     */
    public List<Goods_sku> getItemList() {
        return this.itemList;
    }

    public int getProductCount() {
        return this.productCount;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductImg() {
        return this.productImg;
    }

    public String getProductName() {
        return this.productName;
    }

    public double getProductPrice() {
        return this.productPrice;
    }

    public String getProductProperties() {
        return this.productProperties;
    }

    public String getProductSkuId() {
        return this.productSkuId;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public String getTotalAmountOfNoNeedFee() {
        return this.totalAmountOfNoNeedFee;
    }

    public String getTotalAmountOfProdutsWithShippingFee() {
        return this.totalAmountOfProdutsWithShippingFee;
    }

    public String getTotalAmountWithPromotion() {
        return this.totalAmountWithPromotion;
    }

    public String getTotalWeight() {
        return this.totalWeight;
    }

    public String getTotalWeightForShippingFee() {
        return this.totalWeightForShippingFee;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isInFavorate() {
        return this.isInFavorate;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCartProductId(String cartProductId) {
        this.cartProductId = cartProductId;
    }

    public void setComparePrice(double comparePrice) {
        this.comparePrice = comparePrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGainedPoint(String gainedPoint) {
        this.gainedPoint = gainedPoint;
    }

    public void setInFavorate(boolean isInFavorate) {
        this.isInFavorate = isInFavorate;
    }

    public void setItemList(List<Goods_sku> itemList) {
        this.itemList = itemList;
    }

    public void setProductCount(int productCount) {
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

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductProperties(String productProperties) {
        this.productProperties = productProperties;
    }

    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAmountOfNoNeedFee(String totalAmountOfNoNeedFee) {
        this.totalAmountOfNoNeedFee = totalAmountOfNoNeedFee;
    }

    public void setTotalAmountOfProdutsWithShippingFee(String totalAmountOfProdutsWithShippingFee) {
        this.totalAmountOfProdutsWithShippingFee = totalAmountOfProdutsWithShippingFee;
    }

    public void setTotalAmountWithPromotion(String totalAmountWithPromotion) {
        this.totalAmountWithPromotion = totalAmountWithPromotion;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setTotalWeightForShippingFee(String totalWeightForShippingFee) {
        this.totalWeightForShippingFee = totalWeightForShippingFee;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
