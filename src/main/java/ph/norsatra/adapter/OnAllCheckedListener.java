/*
 * Callback that receives whether every SKU row is now checked.
 */
package ph.norsatra.adapter;

public interface OnAllCheckedListener {

	void onAllChecked(boolean isAll);
}
