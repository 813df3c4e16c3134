/*
 * Closes the category screen on a tap and plays the left-to-right slide that reverses the forward
 * transition.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

class PartnerCategoryBackListener
implements View.OnClickListener {

final PartnerGategoryActivity activity;

PartnerCategoryBackListener(final PartnerGategoryActivity the) {
  activity = the;
}

@Override
public void onClick(View v) {
  activity.finish();
  activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
}

}
