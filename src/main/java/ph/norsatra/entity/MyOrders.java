/*
 * Serializable data holder for one order as shown in an order list: address and buyer names,
 * status texts, amounts, payment data, display flags for the cancel, pay, tracking, goods-confirm
 * and confirm buttons, and lists of OrdersSku and Orders entries. Every member is a plain getter
 * or setter; nothing validates, parses or derives a value, so each field holds exactly what was
 * last set, or null, false or 0 if never set. Java serialization of an instance also writes both
 * lists, which succeeds only if their elements are serializable.
 */
package ph.norsatra.entity;

import java.io.Serializable;
import java.util.List;

public class MyOrders implements Serializable {
	
	/**
	 * Changing this constant makes data serialized under the old value fail to read back into this
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	 
	private String orderNo;//订单id
	/**
	 * These capitalized fields are assigned by setters whose lowercase parameters differ only in
	 * case, as in City = city; renaming a parameter to match the field would turn the assignment
	 * into a self-assignment and drop the value.
	 */
	private String CompleteAddress;
	private String Province;
	private String MobileNumber;
	private String City;
	private String District;
	private String regionId;
	private String FirstName;
	private String LastName;
	private String orderStatus;
	private String shipmentStatus;
	private String statusValue;
	private String statusOfButtonValue;
	/**
	 * Amounts are kept as text exactly as set; no code here parses them, so total, totalAmount,
	 * listPrice and subprice are never checked against each other.
	 */
	private String total;
	private String totalAmount;
	private String statusIocCode;
	private String isCod;
	private String shipping;
	private String paymentMethodId;
	private String paymentStatus;
	private String paymentMethodType;
	private String customerId;
	private String giftcard;
	/**
	 * Stored as an int here, while OrdersDetail keeps a field of the same name as a String, so
	 * copying between them needs a conversion.
	 */
	private int isConcel;
	private boolean isShowCancelButton;//是否显示取消按钮；true:显示； false:不显示
	private boolean isShowPayButton;//是否显示支付按钮； true:显示； false:不显示
	private boolean isShowTracking;//是否显示跟踪物流；true：可以显示；false：

	private boolean isShowGrfButton;// 是否显示Goods确认收货按钮；true：可以显示；false：
	private boolean isShowConfirmButton;
	private String mainOrder;
	private String name;
	private String imgUrl;
	private String listPrice;
	/**
	 * Both lists are stored and returned by reference, so a caller changing the list from
	 * getOrderSkus or getOrders changes this order's contents too.
	 */
	private List<OrdersSku> orderSkus;
	private List<Orders> orders;
	private String stock;
	private String subprice;
	/**
	 * Both times are free-form strings; no format is imposed or checked.
	 */
	private String createTime;
	private String placetime;

	/**
	 * Static accessor for the serialization version constant; it reads no instance state.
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

	public String getCreateTime() {
		return createTime;
	}

	public String getCustomerId() {
		return customerId;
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

	public String getIsCod() {
		return isCod;
	}

	public int getIsConcel() {
		return isConcel;
	}

	public String getLastName() {
		return LastName;
	}

	public String getListPrice() {
		return listPrice;
	}

	public String getMainOrder() {
		return mainOrder;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public String getName() {
		return name;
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

	public List<Orders> getOrders() {
		return orders;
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

	public String getPlacetime() {
		return placetime;
	}

	public String getProvince() {
		return Province;
	}

	public String getRegionId() {
		return regionId;
	}

	public String getShipmentStatus() {
		return shipmentStatus;
	}

	public String getShipping() {
		return shipping;
	}

	public String getStatusIocCode() {
		return statusIocCode;
	}

	public String getStatusOfButtonValue() {
		return statusOfButtonValue;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public String getStock() {
		return stock;
	}

	public String getSubprice() {
		return subprice;
	}

	public String getTotal() {
		return total;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	/**
	 * Boolean accessors use the is/set bean pattern, so tools that go by bean properties see names
	 * such as showCancelButton rather than the field names.
	 */
	public boolean isShowCancelButton() {
		return isShowCancelButton;
	}

	public boolean isShowConfirmButton() {
		return isShowConfirmButton;
	}

	public boolean isShowGrfButton() {
		return isShowGrfButton;
	}

	public boolean isShowPayButton() {
		return isShowPayButton;
	}

	public boolean isShowTracking() {
		return isShowTracking;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setCompleteAddress(String completeAddress) {
		CompleteAddress = completeAddress;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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

	public void setIsCod(String isCod) {
		this.isCod = isCod;
	}

	/**
	 * Takes any int; no range of values is enforced.
	 */
	public void setIsConcel(int isConcel) {
		this.isConcel = isConcel;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}

	public void setMainOrder(String mainOrder) {
		this.mainOrder = mainOrder;
	}

	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * Keeps the given list itself, not a copy; passing null leaves getOrderSkus returning null.
	 */
	public void setOrderSkus(List<OrdersSku> orderSkus) {
		this.orderSkus = orderSkus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrders(List<Orders> orders) {
		this.orders = orders;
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

	public void setPlacetime(String placetime) {
		this.placetime = placetime;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public void setShipmentStatus(String shipmentStatus) {
		this.shipmentStatus = shipmentStatus;
	}

	public void setShipping(String shipping) {
		this.shipping = shipping;
	}

	/**
	 * Setter names drop the is prefix of their fields, pairing with isShowCancelButton and the
	 * other is-getters.
	 */
	public void setShowCancelButton(boolean isShowCancelButton) {
		this.isShowCancelButton = isShowCancelButton;
	}

	public void setShowConfirmButton(boolean isShowConfirmButton) {
		this.isShowConfirmButton = isShowConfirmButton;
	}

	public void setShowGrfButton(boolean isShowGrfButton) {
		this.isShowGrfButton = isShowGrfButton;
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

	/**
	 * statusOfButtonValue is a separate string from statusValue; setting one never updates the
	 * other.
	 */
	public void setStatusOfButtonValue(String statusOfButtonValue) {
		this.statusOfButtonValue = statusOfButtonValue;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setSubprice(String subprice) {
		this.subprice = subprice;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

}
