/*
 * Opens the goods list for a category tapped in the expandable subcategory list.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import java.io.Serializable;

import ph.norsatra.R;

class ChildExpandClickListener implements ExpandableListView.OnChildClickListener {
    final CategoriesActivity activity;

    ChildExpandClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        Bundle bundle = new Bundle();
        // groupPosition indexes pendingCategories and childPosition that entry's listchild; the
        // picked item travels under the "child" key.
        bundle.putSerializable("child", (Serializable) activity.pendingCategories.get(groupPosition).getListchild().get(childPosition));
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // The slide runs opposite to ChildItemClickListener's.
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        // Returning false reports the click as unhandled to ExpandableListView.
        return false;
    }
}
