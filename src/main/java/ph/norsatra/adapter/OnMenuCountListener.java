package ph.norsatra.adapter;

/**
 * Callback for a child-item click, given a group position and two further positions.
 */
public interface OnMenuCountListener {
    public void onChildItemClick(int groupPosition, int parentConPos, int childConPos);
}
