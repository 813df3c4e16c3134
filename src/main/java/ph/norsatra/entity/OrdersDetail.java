/*
 * Serializable data holder for the full detail of one order: identifiers, create and confirm
 * times, region and order addresses, status texts and icon code, a cost breakdown, payment data,
 * seller and customer fields, cancel reasons, its SKU list and flags for the cancel, pay, tracking
 * and confirm buttons. Every member is a plain getter or setter, so each field holds what was last
 * set, or null or false if never set. Serializing an instance also writes its two lists, which
 * works only if their elements are serializable.
 */
package ph.norsatra.entity;

import java.io.Serializable;
import java.util.List;

public class OrdersDetail implements Serializable {
	
	/**
	 * Changing this constant stops data serialized under the old value from reading back into this
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	
	private String orderNo;
	/**
	 * Both times are free-form strings; no format is imposed or compared.
	 */
	private String createTime;
	private String confirmTime;
	/**
	 * regionAddress and orderAddress are separate strings; neither is built from the other.
	 */
	private String regionAddress; // 地址
	private String orderAddress;
	private String shipmentStatus;
	private String statusValue;
	private String totalAmount;
	private String paymentTypeDesc;
	private String paymentMethodId;
	private String paymentMethodType;
	private String paymentStatus;
	/**
	 * Costs are stored as text as set; totalAmount is not computed from productCost, shippingCost,
	 * discount and giftCertificatePaid here, so a caller that changes one part must update the
	 * total too.
	 */
	private String shippingCost;
	private String productCost;
	private String discount;
	private String giftCertificatePaid;
	/**
	 * A String here, where MyOrders keeps isConcel as an int; converting between the two is up to
	 * the caller.
	 */
	private String isConcel;
	private boolean isShowCancelButton;// 是否显示取消按钮；true:显示； false:不显示
	private boolean isShowPayButton;// 是否显示支付按钮； true:显示； false:不显示
	private boolean isShowTracking;// 是否显示跟踪物流；true：可以显示；false：
	/**
	 * Held by reference; the getter returns the same list, so edits through it change this object.
	 */
	private List<String> cancelReasonMsg;
	private boolean isShowConfirmButton;// 是否显示Goods确认收货按钮；true：可以显示；false：
	private String sellerShopName;
	/**
	 * statusIocCode is stored apart from statusValue and orderStatus; setting one never changes
	 * the others.
	 */
	private String statusIocCode;

	private String shippingMethodId;
	/**
	 * salesOrderId, orderNo and mainOrder are independent strings; nothing links or checks them.
	 */
	private String salesOrderId;
	private String orderStatus;
	private String phoneNumber;
	private String customerId;
	private String customerUsername;
	private String mainOrder;

	/**
	 * Keeps whatever list is set, not a copy; null if never set.
	 */
	private List<OrdersSku> orderSkus;
	private String shippingRateId;


	/**
	 * Named getSerialVersionUID here, while MyOrders and Orders spell their static accessor
	 * getSerialversionuid.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public List<String> getCancelReasonMsg() {
		return cancelReasonMsg;
	}

	public String getConfirmTime() {
		return confirmTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerUsername() {
		return customerUsername;
	}

	public String getDiscount() {
		return discount;
	}

	public String getGiftCertificatePaid() {
		return giftCertificatePaid;
	}

	public String getIsConcel() {
		return isConcel;
	}

	public String getMainOrder() {
		return mainOrder;
	}

	public String getOrderAddress() {
		return orderAddress;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public List<OrdersSku> getOrderSkus() {
		return orderSkus;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getPaymentMethodId() {
		return paymentMethodId;
	}

	public String getPaymentMethodType() {
		return paymentMethodType;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public String getPaymentTypeDesc() {
		return paymentTypeDesc;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getProductCost() {
		return productCost;
	}

	public String getRegionAddress() {
		return regionAddress;
	}

	public String getSalesOrderId() {
		return salesOrderId;
	}

	public String getSellerShopName() {
		return sellerShopName;
	}

	public String getShipmentStatus() {
		return shipmentStatus;
	}

	public String getShippingCost() {
		return shippingCost;
	}

	public String getShippingMethodId() {
		return shippingMethodId;
	}

	public String getShippingRateId() {
		return shippingRateId;
	}

	public String getStatusIocCode() {
		return statusIocCode;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	/**
	 * Is-getters pair with setters that drop the is prefix, such as setShowCancelButton, following
	 * the bean pattern for boolean properties.
	 */
	public boolean isShowCancelButton() {
		return isShowCancelButton;
	}

	public boolean isShowConfirmButton() {
		return isShowConfirmButton;
	}

	public boolean isShowPayButton() {
		return isShowPayButton;
	}

	public boolean isShowTracking() {
		return isShowTracking;
	}

	public void setCancelReasonMsg(List<String> cancelReasonMsg) {
		this.cancelReasonMsg = cancelReasonMsg;
	}

	public void setConfirmTime(String confirmTime) {
		this.confirmTime = confirmTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCustomerUsername(String customerUsername) {
		this.customerUsername = customerUsername;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setGiftCertificatePaid(String giftCertificatePaid) {
		this.giftCertificatePaid = giftCertificatePaid;
	}

	/**
	 * Accepts any string, including null; no value is checked.
	 */
	public void setIsConcel(String isConcel) {
		this.isConcel = isConcel;
	}

	public void setMainOrder(String mainOrder) {
		this.mainOrder = mainOrder;
	}

	public void setOrderAddress(String orderAddress) {
		this.orderAddress = orderAddress;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * Replaces the SKU list reference outright; references callers already hold keep pointing at
	 * the old list.
	 */
	public void setOrderSkus(List<OrdersSku> orderSkus) {
		this.orderSkus = orderSkus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}

	public void setPaymentMethodType(String paymentMethodType) {
		this.paymentMethodType = paymentMethodType;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public void setPaymentTypeDesc(String paymentTypeDesc) {
		this.paymentTypeDesc = paymentTypeDesc;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setProductCost(String productCost) {
		this.productCost = productCost;
	}

	public void setRegionAddress(String regionAddress) {
		this.regionAddress = regionAddress;
	}

	public void setSalesOrderId(String salesOrderId) {
		this.salesOrderId = salesOrderId;
	}

	public void setSellerShopName(String sellerShopName) {
		this.sellerShopName = sellerShopName;
	}

	public void setShipmentStatus(String shipmentStatus) {
		this.shipmentStatus = shipmentStatus;
	}

	public void setShippingCost(String shippingCost) {
		this.shippingCost = shippingCost;
	}

	public void setShippingMethodId(String shippingMethodId) {
		this.shippingMethodId = shippingMethodId;
	}

	public void setShippingRateId(String shippingRateId) {
		this.shippingRateId = shippingRateId;
	}

	public void setShowCancelButton(boolean isShowCancelButton) {
		this.isShowCancelButton = isShowCancelButton;
	}

	public void setShowConfirmButton(boolean isShowConfirmButton) {
		this.isShowConfirmButton = isShowConfirmButton;
	}

	public void setShowPayButton(boolean isShowPayButton) {
		this.isShowPayButton = isShowPayButton;
	}

	public void setShowTracking(boolean isShowTracking) {
		this.isShowTracking = isShowTracking;
	}

	public void setStatusIocCode(String statusIocCode) {
		this.statusIocCode = statusIocCode;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
}
