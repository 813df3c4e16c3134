/*
 * Hides the empty view, starts the spinner and reloads the partner's category tree on the thread
 * pool. CategoryTreeTask needs no arguments because it reads partnerId from the activity.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import ph.norsatra.utils.CommonUtils;

class PartnerCategoryRetryListener
implements View.OnClickListener {

final PartnerGategoryActivity activity;

PartnerCategoryRetryListener(final PartnerGategoryActivity the) {
  activity = the;
}

@SuppressLint("NewApi")
@Override
public void onClick(View v) {
  activity.emptyView.setVisibility(View.GONE);
  CommonUtils.setAnimationPlaying(activity.progressBar, true);
  new CategoryTreeTask(activity).executeOnExecutor(
      AsyncTask.THREAD_POOL_EXECUTOR);
}

}
