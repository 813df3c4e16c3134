/*
 * When its group collapses, this listener shrinks one nested category list back to a single
 * parent_expandable_list_height row. That undoes the growth GroupExpandListener2 applied, and the
 * dimension is read through the owning adapter's context.
 */
package ph.norsatra.adapter;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import ph.norsatra.R;

class GroupCollapseListener2 implements ExpandableListView.OnGroupCollapseListener {
    final CategoryAdapter3 adapter;
    final ExpandableListView listView;

    GroupCollapseListener2(CategoryAdapter3 adapter, ExpandableListView listView)
    {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public void onGroupCollapse(int groupPosition)
    {
        // Shrink the nested list back to a single row
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)adapter.context.getResources().getDimension(R.dimen.parent_expandable_list_height));
        // Setting new layout params makes the outer row relayout at the reduced height.
        listView.setLayoutParams(layoutparams);
    }
}
