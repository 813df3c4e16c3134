/*
 * Caches the text, image, check box and add and reduce button views of one return SKU row.
 */
package ph.norsatra.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ReturnSkuViewHolder {

  TextView nameView;
  TextView descView;
  TextView priceView;
  TextView countView;
  ImageView imageView;
  CheckBox checkBox;
  ImageView reduceButton;
  ImageView addButton;
}
