/*
 * Reacts to a tap in the top-level category list by highlighting that row and showing its
 * subcategories in the expandable list.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import ph.norsatra.adapter.CategoryExpandableAdapter;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoriesActivity activity;

    CategoryItemClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.groupAdapter.setSelectedPosition(position);
        activity.groupAdapter.notifyDataSetChanged();
        activity.pendingCategories = new ArrayList<>();
        // pendingCategories is the list that ChildExpandClickListener and ChildItemClickListener
        // index into, so it must change together with the adapter below.
        activity.pendingCategories = activity.categories.get(position).getListchild();
        // A new adapter is built on each tap instead of updating the existing one.
        activity.childAdapter = new CategoryExpandableAdapter(activity.getApplicationContext(), activity.pendingCategories);
        activity.expandableList.setAdapter(activity.childAdapter);
    }
}
