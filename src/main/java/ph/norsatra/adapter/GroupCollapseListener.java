/*
 * When a group collapses, resizes the list view to full width and to the height of one row, read
 * from the parent_expandable_list_height dimension.
 */
package ph.norsatra.adapter;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import ph.norsatra.R;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final CategoryAdapter2 owner;
    final ExpandableListView listView;

    GroupCollapseListener(CategoryAdapter2 arg1, ExpandableListView arg2) {
        super();
        this.owner = arg1;
        this.listView = arg2;
    }

        @Override
        public void onGroupCollapse(int groupPosition) {

            // getDimension returns pixels as a float, and the cast truncates it, so 48.7 becomes
            // 48.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, (int) owner.context.getResources()
                    .getDimension(R.dimen.parent_expandable_list_height));
            listView.setLayoutParams(lp);
        }
    }
