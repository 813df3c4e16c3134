package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one product row's widgets so recycled views need no repeated lookups.
 */
class ProductViewHolder {
    TextView listPriceText;
    TextView stockText;
    TextView titleText;
    TextView priceText;
    TextView deleteText;
    TextView addText;
    ImageView thumbnail;
    ImageView iconThree;
    ImageView iconOne;
    ImageView iconTwo;
    ImageView iconFour;
}
