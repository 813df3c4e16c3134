/*
 * Fields for the views of one return row with a single product; the view fields are
 * package-private and set from outside, while the ReturnOrderAdapter is given at construction and,
 * being final, stays the same for the holder's whole life.
 */
package ph.norsatra.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of a return row with a single product.
 */
class SingleGrfViewHolder {

  TextView orderId;
  TextView placeTime;
  ImageView productImage;
  TextView productName;
  TextView colorValue;
  TextView goodsNum;
  TextView price;
  TextView quantity;
  TextView totalPrice;
  TextView state;
  Button fillTrackingButton;
  Button cancelReturnButton;
  RelativeLayout statusLayout;
  final ReturnOrderAdapter adapter;

  SingleGrfViewHolder(ReturnOrderAdapter adapter) {
    this.adapter = adapter;
  }
}
