/*
 * Callback given the outer group, outer child and inner child positions of a nested pick.
 */
package ph.norsatra.adapter;

public interface ChildSelectListener {

	public abstract void onChildSelected(int position, int childPosition, int position2);

}
