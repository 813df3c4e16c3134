/*
 * Handles group clicks by returning false. The click is therefore not consumed, and
 * ExpandableListView expands or collapses the group as usual.
 */
package ph.norsatra.adapter;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CategoryAdapter2 owner;

    GroupClickListener(CategoryAdapter2 arg1) {
        super();
        this.owner = arg1;
    }

        @Override
        public boolean onGroupClick(ExpandableListView arg11, View arg12, int groupPosition, long id) {
            return false;
        }

    }
