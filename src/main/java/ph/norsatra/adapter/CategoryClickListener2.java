/*
 * Click handler for a top-level category row that, for a category with no children, puts its name
 * and id into an Intent, sets result code 300 on the hosting Activity and finishes it.
 */
package ph.norsatra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ph.norsatra.entity.Category;

class CategoryClickListener2 implements View.OnClickListener {
    final CategoryAdapter3 adapter;
    final int groupPosition;

    CategoryClickListener2(CategoryAdapter3 adapter, int groupPosition)
    {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v)
    {
        // Only leaf categories return a result
        if (((Category)adapter.categories.get(groupPosition)).getListchild().size() == 0)
        {
            Intent intent = new Intent();
            // The extras use the keys gategory and gategoryId, so the receiving screen must read
            // them with the same spelling.
            intent.putExtra("gategory", ((Category)adapter.categories.get(groupPosition)).getCategoryName());
            intent.putExtra("gategoryId", ((Category)adapter.categories.get(groupPosition)).getCategoryId());
            ((Activity)adapter.context).setResult(300, intent);
            ((Activity)adapter.context).finish();
        }
    }
}
