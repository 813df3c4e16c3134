/*
 * Forwards a click to the ReturnOrderAdapter's cancel callback as onItemSelect, using the row
 * position captured at construction.
 */
package ph.norsatra.adapter;

import android.view.View;

class FirstItemClickListener implements android.view.View.OnClickListener {

  final int position;
  final ReturnOrderAdapter adapter;

  FirstItemClickListener(ReturnOrderAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    this.adapter.cancelCallback.onItemSelect(position);
  }

}
