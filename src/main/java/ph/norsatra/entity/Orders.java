/*
 * Serializable data holder for one order line with its delivery address: buyer names and region
 * fields, price, quantity, subtotal, shipping and stock as strings, plus image, payment method,
 * region id and gift card values. Each member is a plain getter or setter, so every field holds
 * what was last set, or null.
 */
package ph.norsatra.entity;

import java.io.Serializable;

public class Orders implements Serializable {
	
	/**
	 * A new value here stops data serialized under the old one from reading back into this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Capitalized fields are set as City = city; a setter parameter renamed to the field's exact
	 * name would assign the parameter to itself.
	 */
	private String City;
	private String CompleteAddress;
	private String District;
	private String FirstName;
	private String LastName;
	private String MobileNumber;
	private String Province;

	/**
	 * All amounts are text; subtotal is never computed from price and quantity here, so a caller
	 * must set it to keep them consistent.
	 */
	private String listPrice;
	private String subtotal;
	private String name;
	private String price;
	/**
	 * Quantity is a string, so any count arithmetic needs parsing by the caller.
	 */
	private String quantity;
	private String shipping;
	private String stock;
	private String imgUrl;
	private String paymentMethodId;
	private String regionId;
	private String giftcard;

	/**
	 * Static accessor for the version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCity() {
		return City;
	}

	public String getCompleteAddress() {
		return CompleteAddress;
	}

	public String getDistrict() {
		return District;
	}

	public String getFirstName() {
		return FirstName;
	}

	public String getGiftcard() {
		return giftcard;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLastName() {
		return LastName;
	}

	public String getListPrice() {
		return listPrice;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public String getName() {
		return name;
	}

	public String getPaymentMethodId() {
		return paymentMethodId;
	}

	public String getPrice() {
		return price;
	}

	public String getProvince() {
		return Province;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getRegionId() {
		return regionId;
	}

	public String getShipping() {
		return shipping;
	}

	public String getStock() {
		return stock;
	}

	public String getSubtotal() {
		return subtotal;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setCompleteAddress(String completeAddress) {
		CompleteAddress = completeAddress;
	}

	public void setDistrict(String district) {
		District = district;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public void setGiftcard(String giftcard) {
		this.giftcard = giftcard;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}

	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public void setShipping(String shipping) {
		this.shipping = shipping;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}
}
