/*
 * Load-more callback for the gift card list. A new page is requested only while the fragment's
 * loading flag is set. In that case focus is taken from the list, hasMore is set and a
 * GiftCardListTask runs with page size "5". loadComplete is called either way.
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;

import ph.norsatra.callback.OnLoadMoreListener;

class GiftCardLoadListener implements OnLoadMoreListener {

    final GiftCardFancyFragment giftCardFragment;

    GiftCardLoadListener(GiftCardFancyFragment fragment) {
        giftCardFragment = fragment;
    }

    @Override
    public void onRetry() {
        if (giftCardFragment.loading) {
            giftCardFragment.listView.setFocusable(false);
            giftCardFragment.hasMore = true;
            GiftCardListTask mAsynTask = new GiftCardListTask(giftCardFragment);
            mAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");
        }
        giftCardFragment.listView.loadComplete();

    }
}
