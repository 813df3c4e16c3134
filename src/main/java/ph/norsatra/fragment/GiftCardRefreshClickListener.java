/*
 * Reloads the gift card list on a click. It shows the loading indicator over the fragment's
 * progress bar first, then runs a new GiftCardListTask with page size "5" on the thread-pool
 * executor.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import ph.norsatra.utils.CommonUtils;

class GiftCardRefreshClickListener implements View.OnClickListener {
    final GiftCardFancyFragment giftCardFragment;

    GiftCardRefreshClickListener(GiftCardFancyFragment fragment) {
        giftCardFragment = fragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        CommonUtils.showLoading(giftCardFragment.progressBar, Boolean.valueOf(true));
        GiftCardListTask task2 = new GiftCardListTask(giftCardFragment);
        task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");
    }
}
