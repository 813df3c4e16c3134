/*
 * Groups one product row's image, name, price, real price, price-off, score, order count, sales
 * count and rating views.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import ph.norsatra.entity.RatingBar;

class GoodsListViewHolder {
    ImageView image;
    TextView name;
    TextView price;
    TextView realPrice;
    TextView priceOff;
    TextView score;
    TextView orderCount;
    TextView salesCount;
    RatingBar ratingBar;
}
