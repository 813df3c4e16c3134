/*
 * Handles a tap on a row's add button. It parses that row's return quantity as an int and passes
 * it plus one to the adapter's add listener, so a quantity of 2 is sent as 3.
 */
package ph.norsatra.adapter;

import android.view.View;

class AddClickListener implements View.OnClickListener {

  final int position;
  final ReturnSkuAdapter adapter;

  AddClickListener (ReturnSkuAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    int qty = Integer.parseInt(adapter.skus.get(position).getReturnQty());
    adapter.addListener.onQuantityAdd(position, qty + 1);
  }
}
