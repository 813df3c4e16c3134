/*
 * Serializable record of one shipping method: its ID, display name and a deleted marker held as
 * text, all plain get/set pairs.
 */
package ph.norsatra.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, any field change alters the derived ID and older serialized
 * copies stop loading.
 */
public class ShippingMethod implements Serializable{


    private String deleted;
    private String shippingMethodId;
    private String shippingMethodName;

    public String getDeleted() {
        return deleted;
    }

    public String getShippingMethodId() {
        return shippingMethodId;
    }

    public String getShippingMethodName() {
        return shippingMethodName;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setShippingMethodId(String shippingMethodId) {
        this.shippingMethodId = shippingMethodId;
    }

    public void setShippingMethodName(String shippingMethodName) {
        this.shippingMethodName = shippingMethodName;
    }
}
