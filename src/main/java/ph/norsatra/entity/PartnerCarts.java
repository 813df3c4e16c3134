/*
 * Groups cart products under a partner's id and name, with two flags for whether the group is
 * checked and whether it is being edited; both flags start false.
 */
package ph.norsatra.entity;

import java.util.List;

public class PartnerCarts {
    private List<CartProducts> cartProducts;
    private String partnerId;
    private String partnerName;
    private boolean isChecked = false;
    private boolean isEditing = false;

    public List<CartProducts> getCartProducts() {
        return cartProducts;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEditing() {
        return isEditing;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show through
     * getCartProducts; a null list is stored as is.
     */
    public void setCartProducts(List<CartProducts> cartProducts) {
        this.cartProducts = cartProducts;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }
}
