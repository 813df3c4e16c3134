/*
 * Carries a failed request and its error to the main thread, where deliverFailure posts it. run
 * hands both to the callback's onFailure and skips a null callback.
 */
package ph.norsatra.customim.chat;

import com.squareup.okhttp.Request;

class FailureTask implements Runnable {

    final NetClient client;
    final ResultCallback callback;
    final Request request;
    final Exception error;

    FailureTask(NetClient client, ResultCallback callback, Request request, Exception error) {
        this.client = client;
        this.callback = callback;
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailure(request, error);
        }
    }
}
