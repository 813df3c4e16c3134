/*
 * Shows the tapped row's zero-based position as a long toast on the category screen, e.g. the
 * third row shows "2".
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.utils.ToastUtils;

class PartnerCategoryItemClickListener
implements AdapterView.OnItemClickListener {

final PartnerGategoryActivity activity;

PartnerCategoryItemClickListener(final PartnerGategoryActivity the) {
  activity = the;
}

@Override
public void onItemClick(
    AdapterView<?> parent,
    View view,
    int position,
    long id) {
  ToastUtils.showToastLong(position + "");
}
}
