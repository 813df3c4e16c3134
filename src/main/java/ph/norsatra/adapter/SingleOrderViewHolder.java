/*
 * Holds the views of an order row with a single product: order number, time, product image, name,
 * options, price, count, quantity, total, stamp, and the action button with its status area.
 * MyOrdersAdapter fills every field after inflating item_myorderlist.
 */
package ph.norsatra.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SingleOrderViewHolder {
        TextView orderId;
        TextView placeTime;
        ImageView productImage;
        ImageView stamp;
        TextView productName;
        TextView colorValue;
        TextView price;
        TextView goodsNum;
        TextView quantity;
        TextView totalPrice;
        Button cancelButton;
        RelativeLayout statusLayout;
        final MyOrdersAdapter adapter;

        SingleOrderViewHolder(MyOrdersAdapter arg1) {
            super();
            this.adapter = arg1;
        }
    }
