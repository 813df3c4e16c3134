/*
 * Carries the values of one payment request: amount, currency code, merchant id, order reference,
 * method and type, language, the request address, the success, fail and cancel addresses, plus
 * secure and secureHash. Nothing is computed or checked here: each setter stores its string, each
 * getter returns it, and every field is null until set.
 */
package ph.norsatra.entity;

public class PayWebviewParams {
    /**
     * Amount is text, so its format, such as decimal places and separator, is whatever the caller
     * sets; this class neither parses nor rounds it.
     */
    private String amount;
    private String cancelUrl;
    private String currCode;
    private String failUrl;
    private String lang;
    private String merchantId;
    private String mpsMode;
    private String orderRef;
    private String payMethod;
    private String payType;
    private String requestUrl;
    private String secure;
    /**
     * Stored as received; no hash is computed or verified here, so changing any other value after
     * this is set leaves it as it was.
     */
    private String secureHash;
    /**
     * The three return addresses are independent strings; none is derived from requestUrl.
     */
    private String successUrl;

    public String getAmount() {
        return amount;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public String getCurrCode() {
        return currCode;
    }

    public String getFailUrl() {
        return failUrl;
    }

    public String getLang() {
        return lang;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMpsMode() {
        return mpsMode;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayType() {
        return payType;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getSecure() {
        return secure;
    }

    public String getSecureHash() {
        return secureHash;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setCurrCode(String currCode) {
        this.currCode = currCode;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMpsMode(String mpsMode) {
        this.mpsMode = mpsMode;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setSecure(String secure) {
        this.secure = secure;
    }

    public void setSecureHash(String secureHash) {
        this.secureHash = secureHash;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }
}
