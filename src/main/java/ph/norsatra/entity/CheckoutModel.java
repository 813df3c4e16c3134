/*
 * Holds a checkout summary as String fields: customer identity and contact, address and region,
 * the chosen payment and shipping methods, amounts for shipping, tax, fees, gift wrap and gift
 * certificates, shop point amounts, and several permission flags. Each field is written by a plain
 * setter and read by its getter, with no checks, no parsing and no value computed from other
 * fields. Unlike Address and Checkout, it does not implement Serializable, so it cannot be passed
 * through Java serialization as is.
 */
package ph.norsatra.entity;

public class CheckoutModel
{
	private String address;
	/**
	 * availableShopPoints is text, so comparing it with shopPointAmount or shopPointPaidAmount
	 * needs both parsed to numbers first; as strings, "9" sorts after "10".
	 */
	private String availableShopPoints;
	private String customerId;
	private String defaultPaymentMethodId;
	private String email;
	/**
	 * firstName and lastName are stored beside name; no setter builds name from them or splits
	 * name into them, so each must be set on its own.
	 */
	private String firstName;
	private String giftCertificateNo;
	/**
	 * giftCertificatePaidTotal is not computed from giftCertificateNo or any other field; it holds
	 * whatever text the setter was given.
	 */
	private String giftCertificatePaidTotal;
	private String giftWrapCost;
	private String groupPaidAmount;
	/**
	 * isAllowCashOnDelivery, isAllowGiftCertificatePay and isAllowShopPointPay are flags kept as
	 * text, so a caller tests them by string comparison; null means the setter never ran.
	 */
	private String isAllowCashOnDelivery;
	private String isAllowGiftCertificatePay;
	private String isAllowShopPointPay;
	/**
	 * This isOldAddress is its own field and is not read from any Address object.
	 */
	private String isOldAddress;
	private String lastName;
	private String name;
	/**
	 * needConfirmB4Delivery and noNeedFee are also text flags, and this class checks neither of
	 * them.
	 */
	private String needConfirmB4Delivery;
	private String noNeedFee;
	private String paymentGatewayCode;
	private String paymentMethodFee;
	/**
	 * paymentMethodId, paymentMethodName, paymentMethodType, paymentGatewayCode and
	 * paymentMethodFee are set separately, and changing the id does not update the others, so a
	 * caller switching method must set each one.
	 */
	private String paymentMethodId;
	private String paymentMethodName;
	private String paymentMethodType;
	private String regionFullName;
	private String regionId;
	/**
	 * shippingCost, tax, giftWrapCost and paymentMethodFee are amounts held as text, so summing
	 * them means parsing each one. Double.parseDouble throws NullPointerException on null and
	 * NumberFormatException on empty text, so an unset field makes the sum fail. For example,
	 * "50.00", "6.00" and "0" parse and add to 56.0.
	 */
	private String shippingCost;
	/**
	 * shippingMethodId, shippingMethodName and shippingRateId likewise change only through their
	 * own setters.
	 */
	private String shippingMethodId;
	private String shippingMethodName;
	private String shippingRateId;
	private String shopPointAmount;
	private String shopPointAmountForSku;
	private String shopPointPaidAmount;
	private String tax;
	private String telephone;
	/**
	 * totalAmoutTest is a separately stored value, not a sum of the amount fields above.
	 */
	private String totalAmoutTest;
	
	public String getAddress() {
		return address;
	}
	public String getAvailableShopPoints() {
		return availableShopPoints;
	}
	public String getCustomerId() {
		return customerId;
	}
	public String getDefaultPaymentMethodId() {
		return defaultPaymentMethodId;
	}
	public String getEmail() {
		return email;
	}
	public String getFirstName() {
		return firstName;
	}
	public String getGiftCertificateNo() {
		return giftCertificateNo;
	}
	public String getGiftCertificatePaidTotal() {
		return giftCertificatePaidTotal;
	}
	public String getGiftWrapCost() {
		return giftWrapCost;
	}
	public String getGroupPaidAmount() {
		return groupPaidAmount;
	}
	public String getIsAllowCashOnDelivery() {
		return isAllowCashOnDelivery;
	}
	public String getIsAllowGiftCertificatePay() {
		return isAllowGiftCertificatePay;
	}
	public String getIsAllowShopPointPay() {
		return isAllowShopPointPay;
	}
	public String getIsOldAddress() {
		return isOldAddress;
	}
	public String getLastName() {
		return lastName;
	}
	public String getName() {
		return name;
	}
	public String getNeedConfirmB4Delivery() {
		return needConfirmB4Delivery;
	}
	public String getNoNeedFee() {
		return noNeedFee;
	}
	public String getPaymentGatewayCode() {
		return paymentGatewayCode;
	}
	public String getPaymentMethodFee() {
		return paymentMethodFee;
	}
	public String getPaymentMethodId() {
		return paymentMethodId;
	}
	public String getPaymentMethodName() {
		return paymentMethodName;
	}
	public String getPaymentMethodType() {
		return paymentMethodType;
	}
	public String getRegionFullName() {
		return regionFullName;
	}
	public String getRegionId() {
		return regionId;
	}
	public String getShippingCost() {
		return shippingCost;
	}
	public String getShippingMethodId() {
		return shippingMethodId;
	}
	public String getShippingMethodName() {
		return shippingMethodName;
	}
	public String getShippingRateId() {
		return shippingRateId;
	}
	public String getShopPointAmount() {
		return shopPointAmount;
	}
	public String getShopPointAmountForSku() {
		return shopPointAmountForSku;
	}
	public String getShopPointPaidAmount() {
		return shopPointPaidAmount;
	}
	public String getTax() {
		return tax;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getTotalAmoutTest() {
		return totalAmoutTest;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAvailableShopPoints(String availableShopPoints) {
		this.availableShopPoints = availableShopPoints;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public void setDefaultPaymentMethodId(String defaultPaymentMethodId) {
		this.defaultPaymentMethodId = defaultPaymentMethodId;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setGiftCertificateNo(String giftCertificateNo) {
		this.giftCertificateNo = giftCertificateNo;
	}
	public void setGiftCertificatePaidTotal(String giftCertificatePaidTotal) {
		this.giftCertificatePaidTotal = giftCertificatePaidTotal;
	}
	public void setGiftWrapCost(String giftWrapCost) {
		this.giftWrapCost = giftWrapCost;
	}
	public void setGroupPaidAmount(String groupPaidAmount) {
		this.groupPaidAmount = groupPaidAmount;
	}
	public void setIsAllowCashOnDelivery(String isAllowCashOnDelivery) {
		this.isAllowCashOnDelivery = isAllowCashOnDelivery;
	}
	public void setIsAllowGiftCertificatePay(String isAllowGiftCertificatePay) {
		this.isAllowGiftCertificatePay = isAllowGiftCertificatePay;
	}
	public void setIsAllowShopPointPay(String isAllowShopPointPay) {
		this.isAllowShopPointPay = isAllowShopPointPay;
	}
	public void setIsOldAddress(String isOldAddress) {
		this.isOldAddress = isOldAddress;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNeedConfirmB4Delivery(String needConfirmB4Delivery) {
		this.needConfirmB4Delivery = needConfirmB4Delivery;
	}
	public void setNoNeedFee(String noNeedFee) {
		this.noNeedFee = noNeedFee;
	}
	public void setPaymentGatewayCode(String paymentGatewayCode) {
		this.paymentGatewayCode = paymentGatewayCode;
	}
	public void setPaymentMethodFee(String paymentMethodFee) {
		this.paymentMethodFee = paymentMethodFee;
	}
	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}
	public void setPaymentMethodName(String paymentMethodName) {
		this.paymentMethodName = paymentMethodName;
	}
	public void setPaymentMethodType(String paymentMethodType) {
		this.paymentMethodType = paymentMethodType;
	}
	public void setRegionFullName(String regionFullName) {
		this.regionFullName = regionFullName;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public void setShippingCost(String shippingCost) {
		this.shippingCost = shippingCost;
	}
	public void setShippingMethodId(String shippingMethodId) {
		this.shippingMethodId = shippingMethodId;
	}
	public void setShippingMethodName(String shippingMethodName) {
		this.shippingMethodName = shippingMethodName;
	}
	public void setShippingRateId(String shippingRateId) {
		this.shippingRateId = shippingRateId;
	}
	public void setShopPointAmount(String shopPointAmount) {
		this.shopPointAmount = shopPointAmount;
	}
	public void setShopPointAmountForSku(String shopPointAmountForSku) {
		this.shopPointAmountForSku = shopPointAmountForSku;
	}
	public void setShopPointPaidAmount(String shopPointPaidAmount) {
		this.shopPointPaidAmount = shopPointPaidAmount;
	}
	public void setTax(String tax) {
		this.tax = tax;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setTotalAmoutTest(String totalAmoutTest) {
		this.totalAmoutTest = totalAmoutTest;
	}
	
}
