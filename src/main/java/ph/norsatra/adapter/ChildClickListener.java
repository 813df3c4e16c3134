/*
 * Reports a child click to the owner's childAdapterListener, if one is set. It passes the group
 * and child positions captured at construction plus the child position the list reports. Returning
 * false leaves the click unconsumed, so the list's default handling still runs.
 */
package ph.norsatra.adapter;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final int groupPosition;
    final CategoryAdapter2 owner;
    final int childPosition;

    ChildClickListener(CategoryAdapter2 arg1, int arg2, int arg3) {
        super();
        this.owner = arg1;
        this.groupPosition = arg2;
        this.childPosition = arg3;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition2, int childPosition2, long id) {
        if (owner.childAdapterListener != null) {
            owner.childAdapterListener.onChildItemClick(groupPosition, childPosition, childPosition2);
        }
        return false;
    }
}
