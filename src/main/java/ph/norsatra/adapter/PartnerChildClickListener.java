/*
 * When a nested child row is tapped, this listener looks up the child at the captured group and
 * child positions. It puts that child's name and id into an Intent under gategory and gategoryId,
 * sets result code 300 and finishes the Activity, which must be the adapter's context.
 */
package ph.norsatra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ph.norsatra.entity.Category;

class PartnerChildClickListener implements View.OnClickListener {
    final PartnerCategoryAdapter adapter;
    final int groupPosition;
    final int childPosition;

    PartnerChildClickListener(PartnerCategoryAdapter adapter, int groupPosition, int childPosition)
    {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.putExtra("gategory", ((Category)((Category)adapter.categories.get(groupPosition)).getListchild().get(childPosition)).getCategoryName());
        intent.putExtra("gategoryId", ((Category)((Category)adapter.categories.get(groupPosition)).getListchild().get(childPosition)).getCategoryId());
        ((Activity)adapter.context).setResult(300, intent);
        ((Activity)adapter.context).finish();
    }
}
