/*
 * Calls ChatActivity.refreshMessageList when run, so the refresh can be queued as a Runnable.
 */
package ph.norsatra.customim.im;

class RefreshMessagesRunnable implements Runnable {
    final ChatActivity activity;

    RefreshMessagesRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.refreshMessageList();
    }
}
