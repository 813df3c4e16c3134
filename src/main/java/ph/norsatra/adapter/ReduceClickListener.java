/*
 * Handles a tap on a row's reduce button using the parsed return quantity. Above 1, it requests
 * one less, so 3 becomes 2. At 0, it requests 1. At exactly 1, or below 0, it sends nothing.
 */
package ph.norsatra.adapter;

import android.view.View;

class ReduceClickListener implements View.OnClickListener {

  final int position;
  final ReturnSkuAdapter adapter;

  ReduceClickListener (ReturnSkuAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if(Integer.parseInt(adapter.skus.get(position).getReturnQty()) > 1){
      adapter.reduceListener.onQuantityReduce(position, Integer.parseInt(adapter.skus.get(position).getReturnQty()) - 1);
    }else if(Integer.parseInt(adapter.skus.get(position).getReturnQty()) == 0){
      adapter.reduceListener.onQuantityReduce(position, 1);
    }
  }
}
