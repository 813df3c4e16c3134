/*
 * Runs a task and then calls the releaser's release, even when the task throws.
 */
package ph.norsatra.http.core;

class ReleasingRunnable implements Runnable {
	final Runnable task;
	final Releaser releaser;

	ReleasingRunnable(Releaser releaser, Runnable task) {
		this.releaser = releaser;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.run();
		} finally {
			releaser.release();
		}

	}
}
