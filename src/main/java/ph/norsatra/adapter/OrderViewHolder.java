/*
 * Holds the buttons, action layout, text views and horizontal picture list of one order row. It
 * also holds the ReturnOrderAdapter that is fixed at construction.
 */
package ph.norsatra.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ph.norsatra.views.HorizontalListView;

class OrderViewHolder {

  Button rightButton;
  Button leftButton;
  RelativeLayout actionLayout;
  TextView countView;
  TextView priceView;
  TextView statusView;
  TextView titleView;
  TextView subtitleView;
  HorizontalListView picList;
  final ReturnOrderAdapter adapter;

  OrderViewHolder(ReturnOrderAdapter adapter) {
    this.adapter = adapter;
  }
}
