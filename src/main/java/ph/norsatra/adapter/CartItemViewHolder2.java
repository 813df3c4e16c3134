/*
 * Holds name, price, description, count and image views for one list row.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CartItemViewHolder2 {
    TextView nameView;
    TextView priceView;
    TextView descView;
    TextView countView;
    ImageView imageView;
    }
