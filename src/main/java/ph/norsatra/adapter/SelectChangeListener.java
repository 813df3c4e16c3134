/*
 * Callback reporting whether something became selected or unselected.
 */
package ph.norsatra.adapter;

public interface SelectChangeListener{
    void onSelectChanged(boolean selected);
}
