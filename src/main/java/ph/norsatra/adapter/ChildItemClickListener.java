/*
 * Opens GoodsListActivity for one child category when its row text is tapped, passing the child as
 * a Serializable extra under the key "child".
 */
package ph.norsatra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import ph.norsatra.R;
import ph.norsatra.activity.GoodsListActivity;

class ChildItemClickListener implements View.OnClickListener {
        final CategoryExpandableAdapter2 adapter;
        final int groupPosition;
        final int childPosition;

        ChildItemClickListener(CategoryExpandableAdapter2 arg1, int arg2, int arg3) {
            super();
            this.adapter = arg1;
            this.groupPosition = arg2;
            this.childPosition = arg3;
        }

        public void onClick(View view) {
            Intent intent = new Intent(adapter.context, GoodsListActivity.class);
            Bundle b = new Bundle();
            // The cast requires the Category in the child list to be Serializable; otherwise it
            // throws ClassCastException.
            b.putSerializable("child", (Serializable) adapter.categories.get(groupPosition)
                    .getListchild().get(childPosition));
            intent.putExtras(b);
            // The adapter's context must be an Activity. It is cast for overridePendingTransition
            // right after startActivity, so the slide animation applies to this launch.
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
