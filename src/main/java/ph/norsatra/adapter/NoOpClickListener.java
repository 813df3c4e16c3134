/*
 * A click listener whose handler does nothing, set on each group header view.
 */
package ph.norsatra.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    NoOpClickListener(CartExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Intentionally does nothing
    }
}
