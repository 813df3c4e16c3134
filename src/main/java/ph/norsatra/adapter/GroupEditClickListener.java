/*
 * Handles the group header button. For the group named "Failure products" it passes the group
 * position to removeAllListener. Otherwise it clears the button text and toggles editing for the
 * group, and the redraw then shows DONE or EDIT.
 */
package ph.norsatra.adapter;

import android.view.View;
import android.widget.TextView;

import ph.norsatra.entity.PartnerCarts;

class GroupEditClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final PartnerCarts partnerCarts;
    final int position;
    GroupEditClickListener(CartExpandableAdapter adapter, PartnerCarts partnerCarts, int position) {
        this.adapter = adapter;
        this.partnerCarts = partnerCarts;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (partnerCarts.getPartnerName().equals("Failure products")){
            adapter.removeAllListener.onPositionSelected(position);
        }else {
            TextView textView = (TextView) (view instanceof TextView ? view : null);
            textView.setText("");

            adapter.toggleEditing(position);
        }
    }
}
