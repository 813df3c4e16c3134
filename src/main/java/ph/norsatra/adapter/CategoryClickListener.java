/*
 * Handles a tap on a category icon from CategoryAdapter, using the position captured when the row
 * was bound. Position 0 opens CategoriesActivity, and any other position opens GoodsListActivity
 * with that Category put in a Bundle under "child". Both paths slide the new screen in from the
 * right, which requires the adapter's context to be an Activity.
 */
package ph.norsatra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import ph.norsatra.R;
import ph.norsatra.activity.CategoriesActivity;
import ph.norsatra.activity.GoodsListActivity;

class CategoryClickListener
        implements View.OnClickListener
{
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter paramCategoryAdapter, int paramInt) {
        this.adapter = paramCategoryAdapter;
        this.position = paramInt;
    }

    public void onClick(View paramView)
    {
        if (this.position == 0)
        {
            Intent localIntent1 = new Intent(this.adapter.context, CategoriesActivity.class);
            this.adapter.context.startActivity(localIntent1);
            ((Activity)this.adapter.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else
        {
            Intent localIntent2 = new Intent(this.adapter.context, GoodsListActivity.class);
            Bundle localBundle = new Bundle();
            // The Category is cast to Serializable, so it must implement that interface or the
            // cast fails at tap time.
            localBundle.putSerializable("child", (Serializable) this.adapter.categories.get(this.position));
            localIntent2.putExtras(localBundle);
            this.adapter.context.startActivity(localIntent2);
            ((Activity)this.adapter.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
