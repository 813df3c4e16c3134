/*
 * Holds the arrow, icon and name views of one CategoryAdapter2 row. Whoever creates the holder
 * assigns these fields.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ExpandableViewHolder {
    ImageView arrowView;
    ImageView iconView;
    TextView nameView;
    final CategoryAdapter2 owner;

    ExpandableViewHolder(CategoryAdapter2 arg1) {
        super();
        this.owner = arg1;
    }
}
