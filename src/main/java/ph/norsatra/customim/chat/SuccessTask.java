/*
 * Posted to the main thread by deliverSuccess. run passes the result to onSuccess unless the
 * callback is null; the raw type leaves the cast to T unchecked.
 */
package ph.norsatra.customim.chat;

class SuccessTask implements Runnable {
    final NetClient client;
    final ResultCallback callback;
    final Object data;

    SuccessTask(NetClient client, ResultCallback callback, Object data) {
        this.client = client;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
