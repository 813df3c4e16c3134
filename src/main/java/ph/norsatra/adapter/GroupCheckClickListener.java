/*
 * Sets a group and all its products to the opposite of the checked state captured when the header
 * was bound, then reports whether every group is now checked.
 */
package ph.norsatra.adapter;

import android.view.View;

class GroupCheckClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final boolean checked;
    final int position;
    GroupCheckClickListener(CartExpandableAdapter adapter, boolean checked, int position) {
        this.adapter = adapter;
        this.checked = checked;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CartExpandableAdapter.checkGroup(adapter, !checked, position);
        adapter.allCheckedListener.onSelectChanged(adapter.isAllChecked());
    }
}
