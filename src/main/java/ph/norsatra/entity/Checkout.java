/*
 * Groups what a checkout step uses: addresses, SortModel entries, payment methods and promo rules,
 * plus a count and a show type held as text. Setters store the given list references and getters
 * return them, so callers share the same lists. Serializing a Checkout also serializes every
 * element of its lists, so their classes must be serializable, as Address is.
 */
package ph.norsatra.entity;

import java.io.Serializable;
import java.util.List;

public class Checkout implements Serializable
{
	private List<Address> addressList;
	private String gcAvailableCount;
	private List<SortModel> model;
	private List<Payment> paymentMethodList;
	private String showType;
	private List<PromoRule> promoRuleList;
	
	public List<Address> getAddressList() {
		return addressList;
	}
	public String getGcAvailableCount() {
		return gcAvailableCount;
	}
	public List<SortModel> getModel() {
		return model;
	}
	public List<Payment> getPaymentMethodList() {
		return paymentMethodList;
	}
	
	public List<PromoRule> getPromoRuleList() {
		return promoRuleList;
	}
	public String getShowType() {
		return showType;
	}
	public void setAddressList(List<Address> addressList) {
		this.addressList = addressList;
	}
	public void setGcAvailableCount(String gcAvailableCount) {
		this.gcAvailableCount = gcAvailableCount;
	}
	public void setModel(List<SortModel> model) {
		this.model = model;
	}
	public void setPaymentMethodList(List<Payment> paymentMethodList) {
		this.paymentMethodList = paymentMethodList;
	}
	public void setPromoRuleList(List<PromoRule> promoRuleList) {
		this.promoRuleList = promoRuleList;
	}
	public void setShowType(String showType) {
		this.showType = showType;
	}
	
	
}
