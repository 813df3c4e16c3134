/*
 * Callback reporting the new checked state of a toggle.
 */
package ph.norsatra.adapter;

public interface ToggleListener {

    void onToggled(boolean checked);
}
