/*
 * Handles a click on a row inside one nested category list. It records the clicked inner positions
 * in the outer adapter's current partnerAdapter and refreshes it. If a ChildSelectListener is set,
 * it then reports the outer group, outer child and inner child positions, shows them in a long
 * toast, and records and refreshes once more.
 */
package ph.norsatra.adapter;

import android.view.View;
import android.widget.ExpandableListView;

import ph.norsatra.utils.ToastUtils;

class ChildClickListener2 implements ExpandableListView.OnChildClickListener {
    final CategoryAdapter3 adapter;
    final int groupPosition;
    final int childPosition;

    ChildClickListener2(CategoryAdapter3 adapter, int groupPosition, int childPosition)
    {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int secondGroupPosition, int secondChildPosition, long id)
    {
        adapter.partnerAdapter.isChildSelectable(secondGroupPosition, secondChildPosition);
        adapter.partnerAdapter.notifyDataSetChanged();
        if (adapter.childSelectListener != null)
        {
            // For example, outer group 1, outer child 2 and inner child 0 reach the listener as
            // (1, 2, 0).
            adapter.childSelectListener.onChildSelected(groupPosition, childPosition, secondChildPosition);
            // Appending the three ints gives "120" for those same positions.
            ToastUtils.showToastLong((new StringBuilder()).append(groupPosition).append(childPosition).append(secondChildPosition).toString());
            adapter.partnerAdapter.isChildSelectable(secondGroupPosition, secondChildPosition);
            adapter.partnerAdapter.notifyDataSetChanged();
        }
        // Returning false leaves the click unconsumed.
        return false;
    }
}
