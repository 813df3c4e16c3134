/*
 * When a leaf group of a nested list is tapped, this listener sends the group's name and id under
 * gategory and gategoryId with result code 300 and finishes the hosting Activity.
 * PartnerCategoryAdapter attaches it only to groups with no children.
 */
package ph.norsatra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ph.norsatra.entity.Category;

class PartnerGroupClickListener implements View.OnClickListener {
    final PartnerCategoryAdapter adapter;
    final int groupPosition;

    PartnerGroupClickListener(PartnerCategoryAdapter adapter, int groupPosition)
    {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.putExtra("gategory", ((Category)adapter.categories.get(groupPosition)).getCategoryName());
        intent.putExtra("gategoryId", ((Category)adapter.categories.get(groupPosition)).getCategoryId());
        ((Activity)adapter.context).setResult(300, intent);
        ((Activity)adapter.context).finish();
    }
}
