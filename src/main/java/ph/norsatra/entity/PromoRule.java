/*
 * Holds one promotion: its code, description, expiry date, shipping-free flag, canUseGcAmount and
 * useGcWay, all as text, plus a checked flag that starts false.
 */
package ph.norsatra.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and any change
 * to its members makes older serialized copies unreadable.
 */
public class PromoRule implements Serializable {
    private String canUseGcAmount;
    /**
     * Expiry is text; nothing here parses it or tests it against the current date.
     */
    private String expireDate;
    private boolean isChecked;
    private String isShippingFree;
    private String promoCode;
    private String promoDesc;
    private String useGcWay;

    public String getCanUseGcAmount() {
        return canUseGcAmount;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getIsShippingFree() {
        return isShippingFree;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoDesc() {
        return promoDesc;
    }

    public String getUseGcWay() {
        return useGcWay;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCanUseGcAmount(String canUseGcAmount) {
        this.canUseGcAmount = canUseGcAmount;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setIsShippingFree(String isShippingFree) {
        this.isShippingFree = isShippingFree;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoDesc(String promoDesc) {
        this.promoDesc = promoDesc;
    }

    public void setUseGcWay(String useGcWay) {
        this.useGcWay = useGcWay;
    }
}
