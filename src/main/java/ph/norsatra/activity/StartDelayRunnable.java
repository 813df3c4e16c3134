/*
 * Runnable that calls handleDeepLink on the start activity whenever it runs.
 */
package ph.norsatra.activity;

/**
 * 启动延迟事件
 */
class StartDelayRunnable implements Runnable {
	final StartActivity activity;

	StartDelayRunnable(StartActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.handleDeepLink();
	}
}
