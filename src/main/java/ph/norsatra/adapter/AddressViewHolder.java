package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one address row.
 */
class AddressViewHolder {

  /**
   * None of these fields is set here; whoever creates the row assigns them.
   */
  TextView nameView;
  TextView addressView;
  TextView regionView;
  TextView telephoneView;
  ImageView selectedIcon;
}
