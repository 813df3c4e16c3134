/*
 * When the group expands, grows the list view so the header row and every child fit. It uses the
 * child count of the category given at construction, not groupPosition.
 */
package ph.norsatra.adapter;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import ph.norsatra.R;
import ph.norsatra.entity.Category;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final Category category;
    final ExpandableListView listView;
    final CategoryAdapter2 owner;

    GroupExpandListener(CategoryAdapter2 arg1, Category arg2, ExpandableListView arg3) {
        super();
        this.owner = arg1;
        this.category = arg2;
        this.listView = arg3;
    }

        @Override
        public void onGroupExpand(int groupPosition) {
            int listSize = category.getListchild().size();
            // Height is (children + 1) times the truncated row height. For example, 3 children
            // with a 48 px row give 4 * 48 = 192 px.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, (listSize + 1)
                    * (int) owner.context.getResources().getDimension(R.dimen.parent_expandable_list_height));
            listView.setLayoutParams(lp);
        }
    }
