package ph.norsatra.views;

/**
 * Receives the id of the title bar button that was clicked (R.id.bt_left or R.id.bt_right).
 */
public interface TopLayoutListener {
    /**
     * Both title bar buttons report here, and the id tells them apart.
     */
    void onTopLayoutClick(int id);
}
