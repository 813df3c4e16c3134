package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

 /**
  * Holds the image and text views of one cart SKU row.
  */
 class CartSkuViewHolder {
    ImageView picture;
    TextView nameText;
    TextView priceText;
    TextView qtyText;
    TextView colorSizeText;
}
