/*
 * Toggles one tracking row's delivery-step list between shown and hidden and swaps the fold icon.
 * It reads and flips the folded flag that TraceAdapter keeps once and shares with every row.
 */
package ph.norsatra.adapter;

import android.view.View;

import ph.norsatra.R;

class FoldClickListener implements android.view.View.OnClickListener {

  final TraceViewHolder holder;
  final TraceAdapter adapter;

  FoldClickListener(TraceAdapter adapter, TraceViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    if (adapter.folded) {
      adapter.folded = false;
      holder.deliverList.setVisibility(View.VISIBLE);
      holder.foldIcon.setBackgroundResource(R.drawable.folded);
    } else {
      adapter.folded = true;
      holder.deliverList.setVisibility(View.GONE);
      holder.foldIcon.setBackgroundResource(R.drawable.unfolded);
    }
  }
}
