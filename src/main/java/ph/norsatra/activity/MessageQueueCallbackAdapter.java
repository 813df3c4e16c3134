/*
 * Load-more callback for MessageQueueActivity; a retry request only tells msgListView that loading
 * has completed, without fetching anything.
 */
package ph.norsatra.activity;

class MessageQueueCallbackAdapter implements ph.norsatra.callback.OnLoadMoreListener {
	final MessageQueueActivity activity;

	MessageQueueCallbackAdapter(MessageQueueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.msgListView.loadComplete();
	}
}
