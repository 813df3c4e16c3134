/*
 * Callback that takes a row position; the second and fourth item listeners call it.
 */
package ph.norsatra.adapter;

public interface OnItemClickCallback {

  void onItemClick2(int position);
}
