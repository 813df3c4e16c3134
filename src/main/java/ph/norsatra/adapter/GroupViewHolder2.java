/*
 * Caches the name text and both icon views of one top-level category row.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** 父类的ViewHolder */
class GroupViewHolder2 {
    ImageView icon;
    ImageView stateIcon;
    TextView nameText;

    final CategoryAdapter3 adapter;

    GroupViewHolder2(CategoryAdapter3 adapter)
    {
        this.adapter = adapter;
    }
}
