/*
 * Forwards a click to the ReturnOrderAdapter's tracking callback as onItemClick2, using the row
 * position fixed at construction.
 */
package ph.norsatra.adapter;

import android.view.View;

class SecondItemClickListener implements android.view.View.OnClickListener {

  final int position;
  final ReturnOrderAdapter adapter;

  SecondItemClickListener(ReturnOrderAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    this.adapter.trackingCallback.onItemClick2(position);
  }
}
