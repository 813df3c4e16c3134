/*
 * Callback that reports a row index and its check box's new checked state.
 */
package ph.norsatra.adapter;

public interface OnCheckChangeListener {

	void onCheckChanged(int index, boolean isChecked);
}
