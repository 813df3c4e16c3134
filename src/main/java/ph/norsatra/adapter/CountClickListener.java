/*
 * Forwards a click on a product's current-quantity text to the adapter's countListener with the
 * row's group and child positions; the adapter changes nothing itself.
 */
package ph.norsatra.adapter;

import android.view.View;

class CountClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;
    CountClickListener(CartExpandableAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.countListener.onQuantityChanged(groupPosition, childPosition);
    }
}
