/*
 * Sends a tap on a picture's delete icon to the SuggestionPicAdapter's delete listener, with the
 * position bound when the row was drawn.
 */
package ph.norsatra.adapter;

import android.view.View;

class PicDeleteClickListener implements View.OnClickListener {

    final SuggestionPicAdapter adapter;
    final int position;

    PicDeleteClickListener(SuggestionPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPicDelete(position);
    }
}
