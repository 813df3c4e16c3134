package ph.norsatra.http.core;

/**
 * Told when a queued task has finished, so the next one can start.
 */
interface Releaser {
	/**
	 * In SerialExecutor this polls the next task and hands it to the pool, or clears active.
	 */
	void release();
}
