package ph.norsatra.adapter;

/**
 * Callback when setting an address as the default shipping address
 */
public interface OnSetDefaultListener {
    /**
     * Receives the address id of the row whose default label was clicked.
     */
    void onDefaultSet(String addressId);
}
