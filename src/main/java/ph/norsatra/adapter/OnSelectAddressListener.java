package ph.norsatra.adapter;

/**
 * Callback when the remove button of an address is clicked
 */
public interface OnSelectAddressListener {
    /**
     * Receives the address id of the row whose remove button was clicked.
     */
    void onAddressSelected(String addressId);
}
