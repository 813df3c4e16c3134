/*
 * Opens the goods list for a subcategory tapped in the flat child list, passing the entry of
 * pendingCategories at the tapped position under "child". Unlike ChildExpandClickListener it uses
 * the subcategory itself, not one of its children.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;

class ChildItemClickListener implements AdapterView.OnItemClickListener {
    final CategoriesActivity activity;

    ChildItemClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("child", activity.pendingCategories.get(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
