/*
 * Starts a cart load on each click: every tap builds a new LoadCartTask for the fragment and runs
 * it on the shared thread-pool executor with no arguments.
 */
package ph.norsatra.fragment;

import android.os.AsyncTask;
import android.view.View;

class CartClickListener implements View.OnClickListener{
    final CartFragment cartFragment;
    CartClickListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoadCartTask loadCartTask = new LoadCartTask(cartFragment);
         loadCartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
