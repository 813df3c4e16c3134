/*
 * Closes the goods list on a tap, resets the app's current index to 0, and plays the backward
 * slide animation.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;

class PartnerGoodsListBackListener
implements View.OnClickListener {

final PartnerGoodsListActivity activity;

PartnerGoodsListBackListener(final PartnerGoodsListActivity the) {
  activity = the;
}

@Override
public void onClick(View v) {
  activity.finish();
  AppContext.getInstance().setCurrentIndex(0);
  activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
  activity.finish();
}

}
