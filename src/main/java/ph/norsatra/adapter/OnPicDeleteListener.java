/*
 * Receives the position of the picture whose delete control was tapped.
 */
package ph.norsatra.adapter;

public interface OnPicDeleteListener {
	void onPicDelete(int position);
}
