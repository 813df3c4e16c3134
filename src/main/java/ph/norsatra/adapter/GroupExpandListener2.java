/*
 * When the single group of a nested category list opens, this listener enlarges the list so the
 * outer row has room for the group row plus every child row.
 */
package ph.norsatra.adapter;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import ph.norsatra.R;
import ph.norsatra.entity.Category;

class GroupExpandListener2 implements ExpandableListView.OnGroupExpandListener {
    final CategoryAdapter3 adapter;
    final Category data;
    final ExpandableListView listView;

    GroupExpandListener2(CategoryAdapter3 adapter, Category data, ExpandableListView listView)
    {
        this.adapter = adapter;
        this.data = data;
        this.listView = listView;
    }

    @Override
    public void onGroupExpand(int groupPosition)
    {
        // Grow the nested list to fit the group row plus all its children
        int count = data.getListchild().size();
        // The height is (count + 1) times the row dimension: with 3 children and 48px rows that is
        // 4 × 48 = 192px. The dimension is cast to int before the multiplication.
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (count + 1) * (int)adapter.context.getResources().getDimension(R.dimen.parent_expandable_list_height));
        listView.setLayoutParams(layoutparams);
    }
}
