/*
 * Holds one cart line: product and SKU ids, name, image, prices, quantity and status, plus two
 * flags for selection and editing. Prices are boxed Double, so they may be null, and unboxing a
 * null into a double throws NullPointerException. The class does not implement Serializable.
 */
package ph.norsatra.entity;

public class CartProducts
{
  private Double comparePrice;
  private String failReason;
  private String imageUrl;
  /**
   * Only the setter drops the is prefix here: isInFavorate() reads this field and setInFavorate()
   * writes it.
   */
  private boolean isInFavorate;
  private Double price;
  private String productId;
  private String productName;
  private String productSkuId;
  /**
   * quantity is an int that defaults to 0; the setter accepts any value, including zero or a
   * negative number.
   */
  private int quantity;
  private String skuOptions;
  private String status;
  /**
   * isChecked and isEditing start false and change only through setChecked and setEditing; they
   * are not derived from status or failReason.
   */
  private boolean isChecked = false;
  private boolean isEditing = false;

  public Double getComparePrice()
  {
    return this.comparePrice;
  }

  public String getFailReason() {
    return this.failReason;
  }

  public String getImageUrl() {
    return this.imageUrl;
  }

  public boolean isInFavorate() {
    return this.isInFavorate;
  }

  public Double getPrice() {
    return this.price;
  }

  public String getProductId() {
    return this.productId;
  }

  public String getProductName() {
    return this.productName;
  }

  public String getProductSkuId() {
    return this.productSkuId;
  }

  public int getQuantity() {
    return this.quantity;
  }

  public String getSkuOptions() {
    return this.skuOptions;
  }

  public String getStatus() {
    return this.status;
  }

  public boolean isChecked() {
    return this.isChecked;
  }

  public boolean isEditing() {
    return this.isEditing;
  }

  public void setChecked(boolean isChecked) {
    this.isChecked = isChecked;
  }

  public void setComparePrice(Double comparePrice) {
    this.comparePrice = comparePrice;
  }

  public void setEditing(boolean isEditing) {
    this.isEditing = isEditing;
  }

  public void setFailReason(String failReason) {
    this.failReason = failReason;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setInFavorate(boolean isInFavorate) {
    this.isInFavorate = isInFavorate;
  }

  public void setPrice(Double price) {
    this.price = price;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public void setProductSkuId(String productSkuId) {
    this.productSkuId = productSkuId;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public void setSkuOptions(String skuOptions) {
    this.skuOptions = skuOptions;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
