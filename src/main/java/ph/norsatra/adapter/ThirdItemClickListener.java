/*
 * Forwards a click to the ReturnOrderAdapter's cancel callback as onItemSelect, using the captured
 * row position.
 */
package ph.norsatra.adapter;

import android.view.View;

class ThirdItemClickListener implements android.view.View.OnClickListener {

  final int position;
  final ReturnOrderAdapter adapter;

  ThirdItemClickListener(ReturnOrderAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    this.adapter.cancelCallback.onItemSelect(position);
  }

}
