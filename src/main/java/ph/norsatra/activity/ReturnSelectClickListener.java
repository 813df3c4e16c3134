/*
 * Dialog button handler bound to one list position. It closes the dialog, stores the position in
 * activity.unusedCount and starts GrfOrderDetailTask, which reads that field to pick the row to
 * refresh.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;

class ReturnSelectClickListener implements DialogInterface.OnClickListener {
    final ReturnActivity activity;
    final int position;

    ReturnSelectClickListener(ReturnActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.unusedCount = position;
        new GrfOrderDetailTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
