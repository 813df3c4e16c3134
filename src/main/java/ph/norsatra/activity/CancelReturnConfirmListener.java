/*
 * Dialog button handler that closes the confirmation dialog and starts a CancelReturnOrderTask on
 * the shared thread-pool executor with no arguments.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;

class CancelReturnConfirmListener implements DialogInterface.OnClickListener {
    final ReturnDetailsActivity activity;
    CancelReturnConfirmListener(ReturnDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new CancelReturnOrderTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
