/*
 * Serializable promotion record with an expiry date, a promo code, a description and a
 * free-shipping flag. All fields are public and can also be reached through getters and setters.
 */
package ph.norsatra.entity;

import java.io.Serializable;

public class Goodsdetails_giftcard implements Serializable {
  public String expireDate;
  public String promoCode;
  public String promoDesc;
  /**
   * Boxed Boolean, so it can be null as well as true or false, and unboxing a null result throws.
   */
  public Boolean isShippingFree;
public String getExpireDate() {
	return expireDate;
}
public String getPromoCode() {
	return promoCode;
}
public String getPromoDesc() {
	return promoDesc;
}
public Boolean getShippingFree() {
	return isShippingFree;
}
public void setExpireDate(String expireDate) {
	this.expireDate = expireDate;
}
public void setPromoCode(String promoCode) {
	this.promoCode = promoCode;
}
public void setPromoDesc(String promoDesc) {
	this.promoDesc = promoDesc;
}
public void setShippingFree(Boolean isShippingFree) {
	this.isShippingFree = isShippingFree;
}
  
}
