/*
 * Holds the views of an order row with several products, including the horizontal goods list.
 * MyOrdersAdapter fills the fields after inflating item_myorderlist_more and stores the holder as
 * the row tag.
 */
package ph.norsatra.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ph.norsatra.views.HorizontalListView;

class MultiOrderViewHolder {
        TextView orderId;
        TextView placeTime;
        ImageView stamp;
        HorizontalListView goodsList;
        TextView quantity;
        TextView totalPrice;
        Button cancelButton;
        RelativeLayout statusLayout;
        final MyOrdersAdapter adapter;

        MultiOrderViewHolder(MyOrdersAdapter arg1) {
            super();
            this.adapter = arg1;
        }
    }
