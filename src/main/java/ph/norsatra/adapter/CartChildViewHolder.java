/*
 * Holds the views of one cart product row, so CartExpandableAdapter.getChildView can take them
 * from a recycled row's tag instead of finding them again.
 */
package ph.norsatra.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CartChildViewHolder{
    TextView titleView, descView, priceView, discountPriceView, countView, countNowView, priceNowView;
    LinearLayout normalLayout, editingLayout;
    CheckBox checkBox;
    ImageView reduceButton, addButton, productImage, starButton, deleteButton;
    TextView descNowView;
    final CartExpandableAdapter adapter;

    CartChildViewHolder(CartExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
