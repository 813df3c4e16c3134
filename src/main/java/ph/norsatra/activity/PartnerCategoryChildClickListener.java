/*
 * Shows the sum of the group and child positions as a long toast, e.g. group 2, child 3 shows "5";
 * returning false leaves the click unconsumed.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.ExpandableListView;

import ph.norsatra.utils.ToastUtils;

class PartnerCategoryChildClickListener
implements ExpandableListView.OnChildClickListener {

final PartnerGategoryActivity activity;

PartnerCategoryChildClickListener(final PartnerGategoryActivity the) {
  activity = the;
}

@Override
public boolean onChildClick(
    ExpandableListView parent,
    View v,
    int groupPosition,
    int childPosition,
    long id) {
  ToastUtils.showToastLong((groupPosition + childPosition) + "");
  return false;
}
}
