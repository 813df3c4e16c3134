/*
 * Holds one line of an order as plain values. These cover product and SKU identity, display text,
 * price, discount, quantity, delivered and returned counts, subtotal and weight, all kept as text
 * with no parsing or checks, plus a checked flag. Every setter stores its argument unchanged and
 * every getter returns it, so no field is tied to another here; for example, subtotal is not
 * recomputed when price or quantity changes.
 */
package ph.norsatra.entity;

import java.io.Serializable;

public class OrdersSku implements Serializable {
    /**
     * Fixed at 1 so serialized copies stay readable while the class keeps this value; changing it
     * makes older serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Numeric-looking fields from here on are strings and start as null, so a caller must parse
     * them and handle null, empty or non-numeric text itself.
     */
    private String deliveryQuantity;
    private String discount;
    private String displayOptions;
    private String displaySkuOptions;
    private String gcPaidAmount;
    /**
     * Flags such as this and isWholesale are text rather than booleans, so their meaning depends
     * on the exact string a caller compares against.
     */
    private String isOnSale;
    private String isWholesale;
    private String itemType;
    private String orderSkuId;
    private String price;
    private String productId;
    private String productImg;
    private String productName;
    private String productSkuCode;
    private String productSkuId;
    private String quantity;
    private String returnQty;
    private String subtotal;
    private String weight;
    /**
     * The only primitive field; it starts false and is not transient, so it is written along with
     * the rest when the object is serialized.
     */
    private boolean isChecked = false;

    /**
     * Static accessor for the constant above; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDisplayOptions() {
        return displayOptions;
    }

    public String getDisplaySkuOptions() {
        return displaySkuOptions;
    }

    public String getGcPaidAmount() {
        return gcPaidAmount;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public String getIsWholesale() {
        return isWholesale;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderSkuId() {
        return orderSkuId;
    }

    public String getPrice() {
        return price;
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

    public String getProductSkuCode() {
        return productSkuCode;
    }

    public String getProductSkuId() {
        return productSkuId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getReturnQty() {
        return returnQty;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Named isChecked and setChecked, so bean-style tools see this as a property called checked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDeliveryQuantity(String deliveryQuantity) {
        this.deliveryQuantity = deliveryQuantity;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDisplayOptions(String displayOptions) {
        this.displayOptions = displayOptions;
    }

    public void setDisplaySkuOptions(String displaySkuOptions) {
        this.displaySkuOptions = displaySkuOptions;
    }

    public void setGcPaidAmount(String gcPaidAmount) {
        this.gcPaidAmount = gcPaidAmount;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public void setIsWholesale(String isWholesale) {
        this.isWholesale = isWholesale;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setOrderSkuId(String orderSkuId) {
        this.orderSkuId = orderSkuId;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public void setProductSkuCode(String productSkuCode) {
        this.productSkuCode = productSkuCode;
    }

    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setReturnQty(String returnQty) {
        this.returnQty = returnQty;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
