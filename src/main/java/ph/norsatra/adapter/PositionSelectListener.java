/*
 * Callback reporting which single position was selected.
 */
package ph.norsatra.adapter;

public interface PositionSelectListener {

    void onPositionSelected(int position);
}
