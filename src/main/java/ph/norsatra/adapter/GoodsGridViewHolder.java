/*
 * Caches one product grid cell's image, name, prices, price-off badge, rating bar, order, score
 * and review count views.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import ph.norsatra.entity.RatingBar;

class GoodsGridViewHolder {
    ImageView image;
    TextView name;
    TextView price;
    TextView realPrice;
    TextView priceOff;
    RatingBar ratingBar;
    TextView orderCount;
    TextView score;
    TextView userNum;
}
