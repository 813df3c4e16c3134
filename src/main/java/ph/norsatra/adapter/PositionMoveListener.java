/*
 * Callback reporting that an item moved from one position to another.
 */
package ph.norsatra.adapter;

public interface PositionMoveListener {

    void onPositionMoved(int fromPosition, int toPosition);
}
