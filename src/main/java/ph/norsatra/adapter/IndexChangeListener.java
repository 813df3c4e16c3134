/*
 * Callback that receives a group index together with a child index within that group.
 */
package ph.norsatra.adapter;

public interface IndexChangeListener {

    void onIndexesChanged(int groupIndex, int childIndex);
}
