/*
 * Callback reporting a from-to range chosen within a group.
 */
package ph.norsatra.adapter;

public interface RangeSelectListener {

    void onRangeSelected(int groupId, int from, int to);
}
