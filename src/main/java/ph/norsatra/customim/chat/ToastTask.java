/*
 * Shows a short toast with the given message. showToast posts this task to the main thread, so a
 * toast can be requested from any thread.
 */
package ph.norsatra.customim.chat;

import android.content.Context;
import android.widget.Toast;

final class ToastTask implements Runnable {

    final Context context;
    final String message;

    ToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
