/*
 * Closes the brand screen on a tap and plays the left-to-right slide that reverses the forward
 * transition.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

class PartnerBrandsBackListener
implements View.OnClickListener {

final PartnerBrandsActivity activity;

PartnerBrandsBackListener(final PartnerBrandsActivity the) {
  activity = the;
}

@Override
public void onClick(View v) {
  activity.finish();
  activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
}

}
