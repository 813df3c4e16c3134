/*
 * Holds one address record as plain text fields, each written by a setter and read back by its
 * getter with no checks, parsing or derived values. Identifiers, names, contact data and flags are
 * all Strings, and every field is null until its setter runs. The class implements Serializable
 * and has only String fields, so an instance can go through Java's default serialization. Its
 * field set is its serialized form, so renaming or removing a field stops data written earlier
 * from being read back.
 */
package ph.norsatra.entity;

import java.io.Serializable;

public class Address implements Serializable
{
	private String address;
	private String address1;
	/**
	 * addressId, orderAddressId and appuserId are three separate String keys; no setter links them
	 * or checks them against each other.
	 */
	private String addressId;
	private String addressType;
	private String appuserId;
	/**
	 * cityId, districtId, provinceId and regionId are stored independently and nothing here keeps
	 * them consistent; regionFullName is separate text that is not built from them.
	 */
	private String cityId;
	private String detailAddress;
	private String districtId;
	private String email;
	private String firstname;
	/**
	 * isDefaultShippingAddress and isOldAddress are flags held as text, so callers compare strings
	 * rather than test a boolean; null here means the setter never ran, not false.
	 */
	private String isDefaultShippingAddress;
	private String isOldAddress;
	private String lastname;
	private String orderAddressId;
	private String paymentMethodId;
	private String phoneNumber;
	private String provinceId;
	private String regionFullName;
	private String regionId;
	/**
	 * telephone and phoneNumber are two distinct fields; setting one leaves the other unchanged.
	 */
	private String telephone;
	private String zip;
	
	public String getAddress() {
		return address;
	}
	public String getAddress1() {
		return address1;
	}
	public String getAddressId() {
		return addressId;
	}
	public String getAddressType() {
		return addressType;
	}
	public String getAppuserId() {
		return appuserId;
	}
	public String getCityId() {
		return cityId;
	}
	public String getDetailAddress() {
		return detailAddress;
	}
	public String getDistrictId() {
		return districtId;
	}
	public String getEmail() {
		return email;
	}
	public String getFirstname() {
		return firstname;
	}
	public String getIsDefaultShippingAddress() {
		return isDefaultShippingAddress;
	}
	public String getIsOldAddress() {
		return isOldAddress;
	}
	public String getLastname() {
		return lastname;
	}
	public String getOrderAddressId() {
		return orderAddressId;
	}
	public String getPaymentMethodId() {
		return paymentMethodId;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public String getRegionFullName() {
		return regionFullName;
	}
	public String getRegionId() {
		return regionId;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getZip() {
		return zip;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAddress1(String address1) {
		this.address1 = address1;
	}
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}
	public void setAppuserId(String appuserId) {
		this.appuserId = appuserId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}
	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public void setIsDefaultShippingAddress(String isDefaultShippingAddress) {
		this.isDefaultShippingAddress = isDefaultShippingAddress;
	}
	public void setIsOldAddress(String isOldAddress) {
		this.isOldAddress = isOldAddress;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public void setOrderAddressId(String orderAddressId) {
		this.orderAddressId = orderAddressId;
	}
	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public void setRegionFullName(String regionFullName) {
		this.regionFullName = regionFullName;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setZip(String zip) {
		this.zip = zip;
	}
}
