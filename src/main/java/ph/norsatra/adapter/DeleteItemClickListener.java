/*
 * Forwards a delete-button click to the adapter's deleteListener with the row's group and child
 * positions; the row is removed only when removeItem is called.
 */
package ph.norsatra.adapter;

import android.view.View;

class DeleteItemClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;
    DeleteItemClickListener(CartExpandableAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteListener.onIndexesChanged(groupPosition, childPosition);
    }
}
