/*
 * Routes a tap on a sorted row's title to the SortAdapter's letter-click listener, passing the row
 * position captured at bind time.
 */
package ph.norsatra.adapter;

import android.view.View;

class LetterClickListener implements View.OnClickListener {

    final SortAdapter adapter;
    final int position;

    LetterClickListener(SortAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onLetterClick(position);
    }
}
