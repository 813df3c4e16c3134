/*
 * Forwards a click on a product's star button to the adapter's starListener with the row's group
 * and child positions; the adapter changes no state itself.
 */
package ph.norsatra.adapter;

import android.view.View;

class StarClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;
    StarClickListener(CartExpandableAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.starListener.onPositionMoved(groupPosition, childPosition);
    }
}
