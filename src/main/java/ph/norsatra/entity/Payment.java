/*
 * Describes one payment method offered for selection. It holds the method's id, name, type, detail
 * text, fee, gateway code, icon, help link, sort order, status and further text flags, plus a
 * selected flag. All values are strings stored unchanged. getPayCode and getPayName read the
 * gateway code and method name, so they follow whatever those fields were last set to.
 */
package ph.norsatra.entity;

import java.io.Serializable;

public class Payment implements Serializable {
    /**
     * Kept at 1 so serialized instances stay readable; selected is serialized too, since it is not
     * transient.
     */
    private static final long serialVersionUID = 1L;
    private String configFile;
    private String gatewayIcon;
    private String helpLink;
    /**
     * isAdded, iscod and status are text flags, so their meaning rests on the exact string a
     * caller compares.
     */
    private String isAdded;
    private String iscod;
    private String paymentGatewayCode;
    private String paymentMethodDetail;
    /**
     * Fee is text; a caller adding it to a total must parse it and handle null or non-numeric
     * values.
     */
    private String paymentMethodFee;
    private String paymentMethodId;
    private String paymentMethodName;
    private String paymentMethodType;
    private String processorFile;
    private String protocol;
    /**
     * Held as a string, so ordering by it as text puts "10" before "9"; parse it to compare
     * numerically when order matters.
     */
    private String sortOrder;
    private String status;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getConfigFile() {
        return configFile;
    }

    public String getGatewayIcon() {
        return gatewayIcon;
    }

    public String getHelpLink() {
        return helpLink;
    }

    public String getIsAdded() {
        return isAdded;
    }

    public String getIscod() {
        return iscod;
    }

    public String getPaymentGatewayCode() {
        return paymentGatewayCode;
    }

    public String getPaymentMethodDetail() {
        return paymentMethodDetail;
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

    public String getProcessorFile() {
        return processorFile;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    public void setGatewayIcon(String gatewayIcon) {
        this.gatewayIcon = gatewayIcon;
    }

    public void setHelpLink(String helpLink) {
        this.helpLink = helpLink;
    }

    public void setIsAdded(String isAdded) {
        this.isAdded = isAdded;
    }

    public void setIscod(String iscod) {
        this.iscod = iscod;
    }

    public void setPaymentGatewayCode(String paymentGatewayCode) {
        this.paymentGatewayCode = paymentGatewayCode;
    }

    public void setPaymentMethodDetail(String paymentMethodDetail) {
        this.paymentMethodDetail = paymentMethodDetail;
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

    public void setProcessorFile(String processorFile) {
        this.processorFile = processorFile;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Whether the method is the one chosen on the payment screen.
     */
    private boolean selected;

    /**
     * Defaults to false until setSelected is called; nothing here clears other instances, so
     * keeping a single method selected across a list is up to the caller.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The payment screen's code and name of the method, read from the gateway code and the
     * method name.
     */
    public String getPayCode() {
        return paymentGatewayCode;
    }

    /**
     * Alias of getPaymentMethodName; it returns null when no name was set.
     */
    public String getPayName() {
        return paymentMethodName;
    }
}
