/*
 * Callback that takes a row position; the first and third item listeners call it.
 */
package ph.norsatra.adapter;

public interface OnItemSelectCallback {

  void onItemSelect(int position);
}
